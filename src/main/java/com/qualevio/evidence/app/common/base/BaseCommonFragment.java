/*
 * Fragment counterpart of BaseCommonActivity. The presenter is created, attached and observed in
 * onCreate, and it is detached before the superclass clears rootView. Loading calls go to the host
 * activity's dialog.
 */
package com.qualevio.evidence.app.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseCommonFragment<V extends MvpView, T extends BaseCommonPersenter<V>> extends BaseTitleFragment {

    public T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        //noinspection unchecked
        presenter.attachView((V) this);
        getLifecycle().addObserver(presenter);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    protected abstract T createPresenter();

    // The loading contract of MvpView, served by the host activity as BaseActivity does.
    public void showLoading() {
        // activity is only set in BaseFragment.onCreate, so this must not run before that.
        activity.showLoading();
    }

    public void hideLoading() {
        activity.dismissLoading();
    }

    public void detachView() {
    }
}
