package com.qualevio.evidence.app.ui.view.activity;

import android.os.Bundle;

import com.camerakit.CameraKitView;
import com.gyf.immersionbar.ImmersionBar;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseTitleBarActivity;

import j.a.b.a_2;
import j.h_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相机拍照
 */
public class CameraKitActivity extends BaseTitleBarActivity {

    private CameraKitView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_kit);
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause, while the onResume counterpart runs after super.onResume. The
        // start and stop pair keeps the same mirrored order.
        cameraView.a();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.b();
    }

    @Override
    protected void onStart() {
        super.onStart();
        cameraView.c();
    }

    @Override
    protected void onStop() {
        cameraView.d();
        super.onStop();
    }

    @Override
    protected void initImmersionBar() {
        // Light status bar text over the camera screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        //显示返回按钮
        showBackButton();

        //摄像头
        cameraView = findViewById(R.id.scanner);
        //取消拍摄
        findViewById(R.id.cancel).setOnClickListener(v -> gotoMain());
        // getExtras() must be non-null here. TAG_FILE names the file each shot is written to, and
        // a new shot replaces the earlier one.
        Bundle bundle = getIntent().getExtras();
        String path = bundle.getString("TAG_FILE");
        //拍摄确认
        findViewById(R.id.shutter).setOnClickListener(v ->
                cameraView.a((cameraKitView, bytes) ->
                        h_2.a(emitter -> {
                            // The file is opened fresh for each shot, so its old contents are
                            // overwritten.
                            File file = new File(path);
                            FileOutputStream fos;
                            try {
                                fos = new FileOutputStream(file.getPath());
                                fos.write(bytes);
                                fos.close();
                                // The subscriber receives the path, not the bytes. After an
                                // IOException nothing is emitted, so it gets no path.
                                emitter.onNext(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }).b(j.g.a_2.b()).a(a_2.a())
                                .a(new CameraKitResultSubscriber(this))));
    }

}
