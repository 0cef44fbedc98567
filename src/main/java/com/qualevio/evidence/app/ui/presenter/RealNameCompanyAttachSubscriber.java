/*
 * Records the file id returned for an uploaded attachment on the company authentication presenter.
 * The index fixed at construction picks which image slot receives it.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.AttachUploadReponse;

class RealNameCompanyAttachSubscriber extends BaseSubscriber<AttachUploadReponse> {
    final int index;
    final AuthenticationRealNameCommpayPresenter presenter;

    RealNameCompanyAttachSubscriber(AuthenticationRealNameCommpayPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onNext(AttachUploadReponse response) {
        // Index 0 sets the front id and 1 the back id. Any other value, such as 2 or -1, sets the
        // license id.
        if (this.index == 0) {
            this.presenter.frontImageId = response.getFile_id();
        } else if (1 == this.index) {
            this.presenter.backImageId = response.getFile_id();
        } else {
            this.presenter.licenseImageId = response.getFile_id();
        }

    }
}
