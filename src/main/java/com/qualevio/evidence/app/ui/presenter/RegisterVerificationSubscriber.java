/*
 * Serves the registration verification presenter, casting its view to SettingsView. It keeps no
 * state beyond that presenter reference.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.view.contract.SettingsView;

class RegisterVerificationSubscriber extends BaseSubscriber<Object> {
    final RegisterVerificationPresenterImp presenter;

    RegisterVerificationSubscriber(RegisterVerificationPresenterImp presenter) {
        this.presenter = presenter;
    }

    /**
     * Any successful response calls the view's showRegisteredDialog. The result is not read.
     */
    @Override
    public void onNext(Object result) {
        ((SettingsView)this.presenter.getView()).showRegisteredDialog();
    }
}
