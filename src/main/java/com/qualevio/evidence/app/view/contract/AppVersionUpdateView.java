/*
 * Same shape as AppVersionCheckView, but the AppVersionResponse arrives through showUpdate
 * instead.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.net.response.AppVersionResponse;

public interface AppVersionUpdateView extends MvpView {

    void showUpdate(AppVersionResponse response);

}
