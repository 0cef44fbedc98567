/*
 * Handles a successful remark change. It shows a success toast, then copies the view's remark text
 * into the locally stored certificate record whose id matches the view's certificate id, and
 * finally tells the view to confirm.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.entity.CertificateInfo;

import java.util.List;

class EvidenceRemarkSubscriber extends BaseSubscriber {

     final EvidenceRemarkPersenter presenter;

    EvidenceRemarkSubscriber(EvidenceRemarkPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        ToastUtils.getInstance().show(R.string.modification_successful);
        // With an empty certificate id the local store is not touched; only the toast and confirm
        // happen.
        if (StringUtils.isEmpty(presenter.getView().getData().getCertificate_id())
                ) {
        } else {

            List<CertificateInfo> list = RecordStore.query(
                    CertificateInfo.class,
                    "certificate_id",
                    new String[]{presenter.getView().getData().getCertificate_id()});

            // Only the first matching row is updated; with no match nothing is written locally.
            if (list != null && list.size() > 0) {
                CertificateInfo record = list.get(0);
                record.setRemark(presenter.getView().getContent());
                RecordStore.update(record);
            }
        }
        // confirm runs whether or not a local record was updated.
        presenter.getView().confirm();

    }
}
