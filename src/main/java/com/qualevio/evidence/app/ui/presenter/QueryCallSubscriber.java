/*
 * Handles each poll result for EvidenceFileUploadPersenter. While the reply has no URL, it
 * schedules another queryCall five seconds later. Once a URL arrives, it resets the attempt
 * counter and has the view refresh and show the URL as the file name.
 */
package com.qualevio.evidence.app.ui.presenter;

import android.os.Handler;

import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.net.response.QueryCallResponse;
import com.qualevio.evidence.app.view.contract.CertificateUploadView;

class QueryCallSubscriber extends BaseSubscriber<QueryCallResponse> {
    final EvidenceFileUploadPersenter presenter;

    QueryCallSubscriber(EvidenceFileUploadPersenter persenter) {
        this.presenter = persenter;
    }

    @Override
    public void onNext(QueryCallResponse callResponse) {

        if (StringUtils.isEmpty(callResponse.getUrl())) {
            // 无文件信息 每5秒查询一次 直到取到结果
            if (presenter.queryAttempts < 11) {
                // The counter rises to 11 and then stays there, while the next poll is scheduled
                // either way. For example, after 15 empty replies queryAttempts is 11.
                presenter.queryAttempts++;
            }
            // new Handler() binds to the calling thread's Looper, so this onNext must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(() -> presenter.queryCall(), 5000);
        } else {
            // The reset comes before the view check, so the counter returns to 0 even when the
            // screen is gone.
            presenter.queryAttempts = 0;
            // 取到文件信息
            if (presenter.getView() == null) {
                // 界面已销毁
                return;
            }
            ((CertificateUploadView) presenter.getView()).refresh();
            ((CertificateUploadView) presenter.getView()).setFileName(callResponse.getUrl());
        }
    }

    /**
     * Failures schedule no retry, so polling ends on the first error, which is shown.
     */
    @Override
    public void onError(ApiException error) {
        super.onError(error);
    }
}
