/*
 * Confirmation step before recording. It shows the operator name and phone taken from its extras.
 * It then requests audio and storage permissions, and once all are granted it forwards the same
 * extras to the recording screen.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.widget.dialog.InputDialog;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.ui.presenter.LiveRecordingSurePersenter;
import com.qualevio.evidence.app.view.contract.ContainerView.NestedContainerView;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * LiveRecordingMainActivity navigates to this route for type 0, even though the class name differs
 * from the route.
 */
@Route(path = "/main/LiveRecordingMainActivity")
public class LiveRecordingSureActivity extends BaseCommonActivity<NestedContainerView, LiveRecordingSurePersenter> implements NestedContainerView {

    private InputDialog nameDialog;

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_recording_sure_layout);
    }

    @Override
    protected LiveRecordingSurePersenter createPresenter() {
        return new LiveRecordingSurePersenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.main_shidong_text);
        RxPermissions rxPermissions = new RxPermissions(this);

        nameDialog = new InputDialog(this, 10);

        LinearLayout usernameLayout = findViewById(R.id.username_layout);

        TextView usernameValue = findViewById(R.id.username_value);
        TextView phoneValue = findViewById(R.id.phone_value);

        // Extras are required here; without them the getString calls below throw
        // NullPointerException.
        Bundle bundle = getIntent().getExtras();
        String userName = bundle.getString(OperatorInfoActivity.nameKey);
        // The phone row is filled from the value stored under idKey.
        String phoneNum = bundle.getString(OperatorInfoActivity.idKey);

        // The user row appears only when a name is present. An empty or missing name hides the
        // row, phone included.
        if (!StringUtils.isEmpty(userName)) {
            usernameValue.setText(userName);
            phoneValue.setText(phoneNum);
            usernameLayout.setVisibility(View.VISIBLE);
        } else {
            usernameLayout.setVisibility(View.GONE);
        }
        /*开始录音*/
        findViewById(R.id.bt_to_record).setOnClickListener(v -> {
            // The single Boolean is true only when all four permissions are granted.
            rxPermissions
                    .request(Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.MODIFY_AUDIO_SETTINGS,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe((Action1<Boolean>) granted -> {
                        if (granted) {
                            /*录音*/
                            navigateWithBundle("/main/LiveRecordingResultActivity", bundle);
                        }
                    });

        });

    }
}
