package com.qualevio.evidence.app.common.base;

/**
 * PresenterSubscriber calls hideLoading when a request completes or fails.
 */
public interface MvpView {
    void detachView();

    void hideLoading();


}
