/*
 * Extends MvpView with the callbacks a presenter drives during an upload: progress show and hide
 * with a step total, an error carrying a count, upload and save results, toasts and an empty
 * state, plus setters for file name, path and remark and a getter for the current CertificateInfo.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.net.response.RequestUploadResponse;

/**
 * 上传证书视图
 */
public interface CertificateUploadView extends MvpView{
    void showProgress();

    void hideProgress();

    void showError(int count);

    void onUploadSuccess(RequestUploadResponse response);

    void onSaveResult(boolean saveSuccess, int primaryKey, String filePath);

    void setProgressStep(int total);

    void showToast(String tips);

    void setChoosable(boolean choosable);

    void showEmpty();

    void setFileName(String fileName);

    void setFilePath(String filePath);

    void setRemark(String remark);

    CertificateInfo getCertificateInfo();

    void finishPage();

    void refresh();
}
