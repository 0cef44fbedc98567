/*
 * Rx subscriber that links one request's callback to a presenter's view. Results reach the
 * callback only while the presenter's subscriptions are active and a view is attached. Errors
 * dismiss the loading dialog and reach the callback as an ApiException. API errors pass through,
 * and codes 20, 21 and 22 are also posted on EventBus. Timeouts, socket and JSON failures get code
 * -1 with a localized message, and anything else gets code -2.
 */
package com.qualevio.evidence.app.common.base;

import com.google.gson.JsonSyntaxException;
import com.qualevio.common.lib.http.callback.ApiCallback;
import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.log.LogUtil;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

import java.net.SocketException;
import java.net.SocketTimeoutException;

class PresenterSubscriber extends Subscriber {
    final BaseCommonPersenter presenter;
    final ApiCallback callback;

    PresenterSubscriber(BaseCommonPersenter presenter, ApiCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        presenter.getView().hideLoading();
        callback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // When no view is attached, the error is dropped before logging and the callback is never
        // called.
        if (!presenter.isViewAttached()) return;

        LogUtil.log("Throwable e", e.getMessage());


        presenter.getView().hideLoading();
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            callback.onError(apiException);
            LogUtil.log("ApiException", apiException.message);
            //token失效时通知界面
            if((20 == apiException.getCode() || 21 == apiException.getCode() || 22 == apiException.getCode())){
                EventBus.getDefault().post(apiException);
            }
        }
        else if (e instanceof SocketTimeoutException) {
            String errMsg = MyAppAplicition.getInstance().getString(R.string.exception_json_error);
            ApiException apiException = new ApiException(-1, errMsg);
            callback.onError (apiException);
        } else if(e instanceof SocketException ||e instanceof JsonSyntaxException){
            String message = MyAppAplicition.getInstance().getString(R.string.exception_netword_error);
            ApiException apiException = new ApiException(-1, message);
            callback.onError(apiException);
        }
        else{

            ApiException apiException = new ApiException(-2, e.getMessage());
            callback.onError(apiException);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        // Both the subscription set and the weak view are checked, so results that arrive after
        // detachView are discarded.
        if (!presenter.subscriptions.isUnsubscribed()) {
            if (!presenter.isViewAttached()) {
                return;
            }
            callback.onNext(o);
        }
    }


}
