/*
 * Copies the phone_file value of each AppsceneResponse into the presenter's state field, replacing
 * any earlier value; the view is not touched.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.AppsceneResponse;

class DataStorageMainSubscriber extends BaseSubscriber<AppsceneResponse> {
    final DataStorageMainPersenter presenter;

    DataStorageMainSubscriber(DataStorageMainPersenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override

    public void onNext(AppsceneResponse response) {
        presenter.state = response.getPhone_file();
    }

}
