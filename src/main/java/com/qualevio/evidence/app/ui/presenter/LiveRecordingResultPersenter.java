package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.verification.FileHashUtil;
import com.qualevio.evidence.app.view.contract.CloudAuthResultView;
import com.qualevio.evidence.app.view.contract.ScanResultView;

import j.h_2;

import java.io.File;

public class LiveRecordingResultPersenter extends BaseCommonPersenter<CloudAuthResultView> implements ScanResultView {


    /**
     * Computes the file hash and passes it with the file name and user to
     * LiveRecordingHashSubscriber. Nothing happens without a logged-in user.
     */
    public void hashAndSaveRecording(String fileName, File file) {
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo == null) {
            return;
        }
        getView().showLoading();
        h_2.a((h_2.a_2<String>) emitter ->
                emitter.onNext(FileHashUtil.computeSha256(file.getAbsolutePath())))
                .b(j.g.a_2.b())
                .a(j.a.b.a_2.a())
                .a(new LiveRecordingHashSubscriber(this, fileName, file, userInfo));
    }
}
