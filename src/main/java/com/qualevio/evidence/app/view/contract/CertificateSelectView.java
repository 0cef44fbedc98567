package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.CertificateInfo;

/**
 * setMessage takes a String named json; the type itself does not enforce JSON.
 */
public interface CertificateSelectView extends MvpView {

    CertificateInfo getSelected();
    void setMessage(String json);

}
