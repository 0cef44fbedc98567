package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.CertificateInfo;

/**
 * setMessage takes the URL of the safekeeping letter.
 */
public interface CertificateSelectView extends MvpView {

    CertificateInfo getSelected();
    void setMessage(String url);

}
