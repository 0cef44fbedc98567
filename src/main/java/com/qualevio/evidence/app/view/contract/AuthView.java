/*
 * View contract adding a nickname getter and dialog dismissal to MvpView.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface AuthView extends MvpView {
    String getNickName();

    void dismissDialog();
}
