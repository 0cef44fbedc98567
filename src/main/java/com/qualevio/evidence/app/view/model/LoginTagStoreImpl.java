/*
 * Reads two stored strings through SpUtils with the application instance: the login-info tag under
 * LGOIN_INFO_TAG and the first-launch tag under SPLASH_FRIST_TAG, so writers must use exactly
 * these keys.
 */
package com.qualevio.evidence.app.view.model;

import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.MyAppAplicition;

public class LoginTagStoreImpl implements LoginTagStore {

    public String getLoginInfoTag() {
        return SpUtils.getString(MyAppAplicition.getInstance(), "LGOIN_INFO_TAG");
    }

    /**
     * 获得Tag
     */
    public String getFirstLaunchTag() {
        return SpUtils.getString(MyAppAplicition.getInstance(), "SPLASH_FRIST_TAG");
    }

}
