/*
 * Callers read the content string and the CertificateInfo from the screen, and can ask it to
 * confirm.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.CertificateInfo;

public interface CertificateContentView extends MvpView {

    String getContent();
    void confirm();
    CertificateInfo getData();

}
