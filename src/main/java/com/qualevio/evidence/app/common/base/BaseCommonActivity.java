/*
 * Activity base that pairs a screen with a presenter: onCreate creates it, attaches this activity
 * as its view and adds it as a lifecycle observer, and onDestroy detaches it.
 */
package com.qualevio.evidence.app.common.base;

import android.os.Bundle;

public abstract class BaseCommonActivity<V extends MvpView, P extends BaseCommonPersenter<V>> extends BaseTitleBarActivity {

    public P presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        //noinspection unchecked
        presenter.attachView((V) this);
        getLifecycle().addObserver(presenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    protected abstract P createPresenter();
}
