package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.CertificateInfo;

/**
 * Detail contract: downloads a file through downloadFile and renders a CertificateInfo.
 */
public interface CertificateDetailView extends MvpView {

    void downloadFile(String url);
    CertificateInfo getData();
    void showCertificate(CertificateInfo data);

}
