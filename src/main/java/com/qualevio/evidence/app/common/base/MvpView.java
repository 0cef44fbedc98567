package com.qualevio.evidence.app.common.base;

/**
 * Presenters call showLoading before a request; PresenterSubscriber calls hideLoading when it
 * completes or fails.
 */
public interface MvpView {
    void detachView();

    void showLoading();

    void hideLoading();


}
