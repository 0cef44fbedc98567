/*
 * Single-callback contract that hands a whole AppVersionResponse to the screen through
 * showVersion.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.net.response.AppVersionResponse;

public interface AppVersionCheckView extends MvpView {

    void showVersion(AppVersionResponse response);

}
