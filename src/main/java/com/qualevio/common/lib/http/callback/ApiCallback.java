package com.qualevio.common.lib.http.callback;

import com.qualevio.common.lib.http.exception.ApiException;

/**
 * Receives the data of one request, or the error it ended with.
 */
public interface ApiCallback<T> {

    void onNext(T data);

    void onError(ApiException e);

    void onCompleted();
}
