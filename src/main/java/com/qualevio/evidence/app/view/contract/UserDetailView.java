/*
 * Like UserDetailUpdateView, but the UserInfo.UserDetailsInfo arrives through showUserDetails
 * instead.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.UserInfo;

public interface UserDetailView extends MvpView {

    void showUserDetails(UserInfo.UserDetailsInfo data);

}
