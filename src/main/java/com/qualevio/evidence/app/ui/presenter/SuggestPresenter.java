/*
 * Sends the feedback text from the view as an opinion request, authorized with the signed-in
 * user's token. SuggestSubscriber handles the outcome.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.request.GiveFeedBackRequest;
import com.qualevio.evidence.app.view.contract.ContentDetailView;
import com.qualevio.evidence.app.view.contract.OrderDetailView;

public class SuggestPresenter extends BaseCommonPersenter<ContentDetailView> implements OrderDetailView {


    public SuggestPresenter() {
    }

    public void submitFeedback() {
        String content = getView().getContent();

        // The text is sent exactly as typed; no trimming or length limit is applied here.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.getInstance().show(R.string.suggest_title_emprty_tip1);
            return;
        }

        // Checked after the content, so a missing user ends the call silently, with no toast and
        // no loading indicator.
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        getView().showLoading();
        GiveFeedBackRequest request = new GiveFeedBackRequest();
        request.setOpinion(content);
        subscriptions.add(model.submitOpinion(user.getApi_token(), request).subscribe(wrapCallback(new SuggestSubscriber(this))));
    }
}
