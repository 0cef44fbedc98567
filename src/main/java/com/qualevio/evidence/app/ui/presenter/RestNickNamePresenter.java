/*
 * Changes the logged-in user's login name. updateNickName needs a user and a non-empty name, then
 * sends the user id and the new name. On success NickNameSubscriber writes that name into the
 * cached user, saves it back, and closes the dialog.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.AuthView;
import com.qualevio.evidence.app.view.contract.YesNoView;
import com.qualevio.evidence.app.net.request.SetLoginNameRequest;

public class RestNickNamePresenter extends BaseCommonPersenter<AuthView> implements YesNoView {




    public void updateNickName(){
        UserInfo userInfo = UserManager.getInstance().getUser();
        // The user check comes first, so with no user the empty-name toast never shows.
        if (userInfo==null){
            return;
        }
        if(StringUtils.isEmpty(getView().getNickName())){
            ToastUtils.getInstance().show(R.string.warn_please_enter_the_login_name);
            return;
        }
        getView().showLoading();
        SetLoginNameRequest request = new SetLoginNameRequest();
        request.setCustId(userInfo.getUser_id());
        request.setAccess_token("");
        request.setLoginName(getView().getNickName());
        // The name is read again here and passed to the subscriber, which keeps it in name.
        subscriptions.add(model.setLoginName(request).subscribe(wrapCallback(new NickNameSubscriber(getView().getNickName()))));

    }


    private class NickNameSubscriber extends BaseSubscriber<Object> {


        /**
         * Fixed at construction, so edits in the view after sending do not change what is saved.
         */
        private String name;
        private NickNameSubscriber(String name) {
            this.name = name;
        }



        @Override
        public void onNext(Object response) {
            // A success toast is shown, the current user takes the new name and is saved back to
            // UserManager, and the dialog is dismissed.
            ToastUtils.getInstance().show(R.string.modify_success);

                UserInfo userInfo = UserManager.getInstance().getUser();
                // The name goes into the nested data object of the cached user. This relies on a
                // user still being logged in when the reply arrives, since getUser is not
                // null-checked here.
                userInfo.getData().setUser_name(name);
                UserManager.getInstance().saveUser(userInfo);
                getView().dismissDialog();

        }




    }
}
