package com.qualevio.common.lib.net.subscriber;

import com.qualevio.common.lib.http.callback.ApiCallback;
import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.util.ToastUtils;

/**
 * Base of the request callbacks: subclasses handle the data; an error is shown as a toast unless
 * onError is overridden.
 */
public abstract class BaseSubscriber<T> implements ApiCallback<T> {

    @Override
    public void onError(ApiException e) {
        ToastUtils.getInstance().show(e.message);
    }

    @Override
    public void onCompleted() {
    }
}
