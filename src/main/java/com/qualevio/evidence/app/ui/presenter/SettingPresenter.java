/*
 * Handles settings actions: clearing the cache through the model, switching the app language
 * between English and simplified Chinese and saving the choice, and starting an app version check.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.LocaleHelper;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.model.LanguageStoreImpl;
import com.qualevio.evidence.app.view.contract.KeyboardSecureView;
import com.qualevio.evidence.app.view.contract.LocationView;

import java.util.Locale;

public class SettingPresenter extends BaseCommonPersenter<LocationView> implements KeyboardSecureView {
    private LanguageStoreImpl languageStore = new LanguageStoreImpl();

    public SettingPresenter() {
    }

    public void clearCache() {
        model.clearCache();
    }

    public void switchLanguage() {
        // Only the exact value "english" switches to simplified Chinese. Any other stored
        // language, including none, switches to English.
        if ("english".equals(LocaleHelper.getLanguage(MyAppAplicition.getInstance()))) {
            LocaleHelper.setLocale(MyAppAplicition.getInstance(), Locale.SIMPLIFIED_CHINESE);
        } else {
            LocaleHelper.setLocale(MyAppAplicition.getInstance(),Locale.ENGLISH);
        }
        // The language is read back after setLocale, so the saved value is whatever LocaleHelper
        // now reports. The next toggle compares against that same value.
        String languageToLoad = LocaleHelper.getLanguage(MyAppAplicition.getInstance());
        languageStore.saveLanguage(languageToLoad);
    }


    /** Asks the server for the app version; AppUpdateSubscriber offers an update as on the main screen. */
    public void checkAppVersion() {
        getView().showLoading();
        subscriptions.add(model.getAppVersion(UserManager.getInstance().getUser().getApi_token())
                .subscribe(wrapCallback(new AppUpdateSubscriber(this))));
    }
}
