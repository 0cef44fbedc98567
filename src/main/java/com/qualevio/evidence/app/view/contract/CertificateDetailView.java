package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.CertificateInfo;

/**
 * Detail contract: takes a code through setCode and renders a CertificateInfo.
 */
public interface CertificateDetailView extends MvpView {

    void setCode(String mCode);
    CertificateInfo getData();
    void showCertificate(CertificateInfo data);

}
