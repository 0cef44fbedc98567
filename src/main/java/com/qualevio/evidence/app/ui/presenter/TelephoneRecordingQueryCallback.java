package com.qualevio.evidence.app.ui.presenter;

import android.os.Handler;

import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.net.response.QueryCallResponse;

class TelephoneRecordingQueryCallback extends BaseSubscriber<QueryCallResponse> {

    final TelephoneRecordingSurePersenter presenter;

    TelephoneRecordingQueryCallback(TelephoneRecordingSurePersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(QueryCallResponse queryCallResponse) {
        // Result "0" means success and the mapping ID goes to the view. Any other result ends
        // binding. Either way the shared retry counter is reset so the next query starts fresh.
        if ("0".equals(queryCallResponse.getResult())) {
            presenter.retryCount = 0;
            presenter.getView().setCode(queryCallResponse.getMappingId());
        } else {
            presenter.retryCount = 0;
            presenter.getView().onBindFailure();
            ToastUtils.getInstance().show(R.string.binding_failed);
        }
    }

    @Override
    public void onError(ApiException e) {
        // 失败后每 2 秒重试，最多 5 次
        if (presenter.retryCount < 5) {
            new Handler().postDelayed(() -> presenter.queryCall(), 2000);
            presenter.retryCount++;
        } else {
            ToastUtils.getInstance().show(R.string.binding_failed);
            presenter.retryCount = 0;
            presenter.getView().onBindFailure();
        }
    }
}
