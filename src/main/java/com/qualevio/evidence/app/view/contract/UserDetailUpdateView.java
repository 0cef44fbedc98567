/*
 * One callback, showUserInfo, takes the nested UserInfo.UserDetailsInfo type, not UserInfo itself.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.UserInfo;

public interface UserDetailUpdateView extends MvpView {

    void showUserInfo(UserInfo.UserDetailsInfo data);

}
