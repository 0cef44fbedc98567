/*
 * Loads the detail and the stored files of the view's current evidence record. loadDetail and
 * loadFile each do nothing without a logged-in user or a certificate ID. Otherwise they show
 * loading, send the ID, and pass the reply to CertificateDetailSubscriber or FileListSubscriber.
 * onResume reloads only the detail, and only while the record's save status is 0.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.RecordDetailRequest;
import com.qualevio.evidence.app.net.request.RequestFileRequest;
import com.qualevio.evidence.app.view.contract.CameraCaptureView;
import com.qualevio.evidence.app.view.contract.CertificateDetailView;

/**
 * 记录详情
 */
public class EvidenceManagementDetailsPersenter extends BaseCommonPersenter<CertificateDetailView> implements CameraCaptureView {


    public void loadDetail() {
        UserInfo user = UserManager.getInstance().getUser();
        // getData is dereferenced before any check, so the view's data must be set before this is
        // called.
        if (user == null || StringUtils.isEmpty(getView().getData().getCertificate_id())) return;
        getView().showLoading();
        RecordDetailRequest request = new RecordDetailRequest();
        request.setCertificationID(getView().getData().getCertificate_id());
        subscriptions.add(model.getRecordDetail(user.getApi_token(), request)
                .subscribe(wrapCallback(new CertificateDetailSubscriber(this))));
    }

    /**
     * 请求存证文件
     */
    public void loadFile() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null || StringUtils.isEmpty(getView().getData().getCertificate_id())) return;
        getView().showLoading();
        RequestFileRequest request = new RequestFileRequest();
        request.setCertificationID(getView().getData().getCertificate_id());
        subscriptions.add(model.requestFile(user.getApi_token(), request)
                .subscribe(wrapCallback(new FileListSubscriber(this))));
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(getView().getData().getCertificate_id())) {
            // A record with any other save status is not refreshed on resume.
            if (getView().getData().getSave_status() == 0) {
                loadDetail();
            }
        }
    }
}
