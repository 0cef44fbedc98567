package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

/**
 * The About screen: the logo (app-info type 5) and the pages of the other types, each by its URL.
 */
public interface SettingsInputView extends MvpView {

    void showLogo(String url);
    void showWebPage(String url);

}
