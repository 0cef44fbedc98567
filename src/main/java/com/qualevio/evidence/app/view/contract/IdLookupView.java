package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

/**
 * getData returns a primitive long, while setUserId takes the page URL as a String.
 */
public interface IdLookupView extends MvpView {

    long getData();
    void showWebPage(String url);

}
