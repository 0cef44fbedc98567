package com.qualevio.evidence.app.manager;

import android.text.TextUtils;

import com.qualevio.common.lib.app.CommonApplication;
import com.qualevio.common.lib.util.GsonUtils;
import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.entity.UserInfo;

/**
 * Holds the signed-in user. It is kept as JSON under LGOIN_INFO_TAG, so the key is non-empty
 * while an account is saved and the user survives a restart.
 */
public class UserManager {

    private static final String KEY = "LGOIN_INFO_TAG";

    private static final UserManager instance = new UserManager();

    private UserInfo user;
    private boolean loaded;

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * Null when signed out.
     */
    public synchronized UserInfo getUser() {
        if (!loaded) {
            String json = SpUtils.getString(CommonApplication.getInstance(), KEY);
            user = TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, UserInfo.class);
            loaded = true;
        }
        return user;
    }

    public synchronized void saveUser(UserInfo userInfo) {
        user = userInfo;
        loaded = true;
        SpUtils.putString(CommonApplication.getInstance(), KEY, GsonUtils.toJson(userInfo, UserInfo.class));
    }

    public synchronized void clearUser() {
        user = null;
        loaded = true;
        SpUtils.removeKeys(CommonApplication.getInstance(), KEY);
    }
}
