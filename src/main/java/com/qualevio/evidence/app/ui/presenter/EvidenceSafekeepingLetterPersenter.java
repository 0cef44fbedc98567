/*
 * Fetches the safekeeping letter for the selected record once, when the presenter is created.
 * loadLetter skips the request without a logged-in user, when the selected record has no
 * certificate ID, or when it already has a cert URL, so a letter already present is not fetched
 * again. Otherwise it requests the record detail, and EvidenceLetterSubscriber handles the reply.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.RecordDetailRequest;
import com.qualevio.evidence.app.view.contract.CertificateSelectView;
import com.qualevio.evidence.app.view.contract.IdentityView;

/**
 * 存证安全保函
 */
public class EvidenceSafekeepingLetterPersenter extends BaseCommonPersenter<CertificateSelectView> implements IdentityView {
    public void loadLetter() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null || StringUtils.isEmpty(getView().getSelected().getCertificate_id()) ||
                !StringUtils.isEmpty(getView().getSelected().getCert_url())) {
            return;
        }
        getView().showLoading();
        RecordDetailRequest request = new RecordDetailRequest();
        request.setCertificationID(getView().getSelected().getCertificate_id());
        subscriptions.add(model.getRecordDetail(user.getApi_token(), request)
                .subscribe(wrapCallback(new EvidenceLetterSubscriber(this))));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        loadLetter();
    }
}
