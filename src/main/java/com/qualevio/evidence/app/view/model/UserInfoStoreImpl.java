/*
 * Persists a logged-in user through two SpUtils writes, a fixed image base string and the
 * username, then hands the whole UserInfo to UserManager; getSavedUsername reads back the same
 * username key.
 */
package com.qualevio.evidence.app.view.model;

import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.TypedHolder;
import com.qualevio.evidence.app.entity.UserInfo;

public class UserInfoStoreImpl extends TypedHolder<UserInfo> implements UserInfoStore {

    /**
     * userInfo must be non-null: getUsername is called on it after the first write, so a null
     * argument fails with that write already done.
     */
    public void saveUserInfo(UserInfo userInfo) {
        //图片
        SpUtils.putString(MyAppAplicition.getInstance(), "SAVE_IMGEVIEW_LOGIN_ICON", "https://app.service.example/images/data/");
        //账号名
        SpUtils.putString(MyAppAplicition.getInstance(), "SAVE_SHANLINBAO_LOGIN_NAME", userInfo.getUsername());
        UserManager.getInstance().saveUser(userInfo);
    }

    public String getSavedUsername() {
        return SpUtils.getString(MyAppAplicition.getInstance(), "SAVE_SHANLINBAO_LOGIN_NAME");
    }
}
