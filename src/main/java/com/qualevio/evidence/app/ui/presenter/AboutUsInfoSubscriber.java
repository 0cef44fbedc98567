/*
 * Handles an app-info response by passing its url to the presenter's view, cast to the settings
 * view type. The kind given at construction decides whether the url is shown as a logo or loaded
 * as a page.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.AppinfoResponse;
import com.qualevio.evidence.app.view.contract.SettingsInputView;

class AboutUsInfoSubscriber extends BaseSubscriber<AppinfoResponse> {
    /**
     * Kind 5 is the logo's url. Every other kind is a page's url.
     */
    final int kind;
    final AboutUsPersenter presenter;

    AboutUsInfoSubscriber(AboutUsPersenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onNext(AppinfoResponse response) {
        // A null response returns early, so the view gets neither call.
        if (response == null) {
            return;
        }

        if (5 == this.kind) {
            ((SettingsInputView)this.presenter.getView()).showLogo(response.getUrl());
        } else {
            ((SettingsInputView)this.presenter.getView()).showWebPage(response.getUrl());
        }
    }
}
