/*
 * Saves a remark on the view's certificate. submitRemark needs a logged-in user and non-empty
 * text, and shows the remark_save toast when the text is empty. It sends the text and the
 * certificate ID to upRemark, and EvidenceRemarkSubscriber handles the reply.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.UpRemarkRequest;
import com.qualevio.evidence.app.view.contract.CertificateContentView;
import com.qualevio.evidence.app.view.contract.EvidenceListView;

public class EvidenceRemarkPersenter extends BaseCommonPersenter<CertificateContentView> implements EvidenceListView{
    /**
     * 网络请求提交改动
     */
    public void submitRemark() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) return;
        if (StringUtils.isEmpty(getView().getContent())) {
            ToastUtils.getInstance().show(R.string.remark_save);
            return;
        }
        UpRemarkRequest request = new UpRemarkRequest();
        request.setRemark(getView().getContent());
        // The certificate ID comes from the view's data, which must be set before a remark is
        // submitted.
        request.setCertificationID(getView().getData().getCertificate_id());
        subscriptions.add(model.upRemark(user.getApi_token(), request)
                .subscribe(wrapCallback(new EvidenceRemarkSubscriber(this))));

    }
}
