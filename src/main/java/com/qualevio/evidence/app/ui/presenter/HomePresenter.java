/*
 * Drives the home screen: banners load once on creation and user details refresh on every resume.
 * Both calls run only while a user is stored and both use that user's API token. Banners reach the
 * view through the inner BannerSubscriber, and user details go to UserInfoObserver along with the
 * current UserInfo.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.BannerInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.response.QueryAppBannerReponse;
import com.qualevio.evidence.app.view.contract.BannerListView;
import com.qualevio.evidence.app.view.contract.TimerView;
import com.qualevio.evidence.app.view.model.UserStoreImpl;

import java.util.List;

public class HomePresenter extends BaseCommonPersenter<BannerListView> implements TimerView {
    private UserStoreImpl userStore = new UserStoreImpl();

    @Override
    protected void onCreate() {
        super.onCreate();
        loadBanners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on each resume keeps the user details current when the screen is returned to.
        loadUserDetails();
    }

    private void loadUserDetails() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo == null) {
            return;
        }

        subscriptions.add(model.getUserInfo(userInfo.getApi_token())
                .subscribe(wrapCallback(new UserInfoObserver(this, userInfo))));
    }

    /**
     * When logged out, the banner request is skipped.
     */
    public void loadBanners() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo == null) {
            return;
        }
        subscriptions.add(model.getAppBanner(userInfo.getApi_token())
                .subscribe(wrapCallback(new BannerSubscriber())));
    }

    /**
     * This is an inner class so that onNext can reach the presenter's getView directly.
     */
    private class BannerSubscriber extends BaseSubscriber<QueryAppBannerReponse> {
        @Override
        public void onNext(QueryAppBannerReponse queryAppBannerReponse) {
            List<BannerInfo> banners = queryAppBannerReponse.getBana();
            // An empty banner list leaves whatever banners the view already shows.
            if (banners.size() < 1) {
                return;
            }
            getView().showBanners(banners);
        }

        @Override
        public void onError(ApiException e) {
            super.onError(e);
        }
    }
}
