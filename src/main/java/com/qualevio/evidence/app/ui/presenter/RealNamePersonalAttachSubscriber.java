/*
 * Stores the file id of an uploaded personal attachment on the presenter, choosing between the
 * front and back image fields by the index given at construction.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.AttachUploadReponse;

class RealNamePersonalAttachSubscriber extends BaseSubscriber<AttachUploadReponse> {
    final int index;
    final AuthenticationRealNamePersonalPresenter presenter;

    RealNamePersonalAttachSubscriber(AuthenticationRealNamePersonalPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onNext(AttachUploadReponse response) {
        // Index 0 fills the front id. Every other index, such as 1 or 2, fills the back id.
        if (this.index == 0) {
            this.presenter.frontImageId = response.getFile_id();
        } else {
            this.presenter.backImageId = response.getFile_id();
        }

    }
}
