/*
 * Screen for face detection of a party, built on BaseCommonActivity with a
 * PartyFaceDetectionPersenter behind the TokenView contract. onCreate sets the layout, and
 * initViews sets the title and back button and wires the views. Tapping the detection view asks
 * for camera and storage permissions; when they are granted, it starts CloudRealIdentityTrigger
 * with a token and a PartyFaceDetectionCallback bound to this activity. dismissLoading hides the
 * base class's loading indicator.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.security.cloud.CloudRealIdentityTrigger;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.TokenView;
import com.qualevio.evidence.app.ui.presenter.PartyFaceDetectionPersenter;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class PartyFaceDetectionActivity extends BaseCommonActivity<TokenView, PartyFaceDetectionPersenter> implements TokenView {

    private EditText inputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_party_face_detection_layout);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.partyFaceDetection);
        inputEdit = findViewById(R.id.input);
        setLeftButton(getString(R.string.face_faceDetection), v -> {

        });
        findViewById(R.id.intelligentIdentification).setOnClickListener(v -> {

        });
        findViewById(R.id.intelligentIdentification).setOnClickListener(v -> {

        });
        // One RxPermissions instance is made per initViews call, and every tap of the detection
        // view reuses it.
        RxPermissions requestPermissions = new RxPermissions(this);
        findViewById(R.id.essgntailly_detection).setOnClickListener(v -> {
            requestPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((Action1<Boolean>) granted -> {
                // RxPermissions emits true only when all three permissions are granted, so
                // refusing any one of them stops the flow before any identity check starts.
                if (granted) {
                    String token = "YOUR_VERIFY_TOKEN";
                    // 使用token进行云脸识别
                    CloudRealIdentityTrigger.start(this, token, new PartyFaceDetectionCallback(this));
                }
            });
        });
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }



    @Override
    protected PartyFaceDetectionPersenter createPresenter() {
        return new PartyFaceDetectionPersenter();
    }


}
