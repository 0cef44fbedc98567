/*
 * Full-screen photo capture: the shutter takes a still image, writes its bytes on an IO thread to
 * the file path given in the TAG_FILE extra, and hands that path to CameraKitResultSubscriber on
 * the main thread. The lifecycle methods forward to the camera view, which is paused and stopped
 * before the base class and started and resumed after it.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.camerakit.CameraKitView;
import com.gyf.immersionbar.ImmersionBar;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseTitleBarActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相机拍照
 */
@Route(path = "/me/CameraKitActivity")
public class CameraKitActivity extends BaseTitleBarActivity {

    private CameraKitView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_kit);
    }

    @Override
    protected void onPause() {
        cameraView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        cameraView.onStart();
    }

    @Override
    protected void onStop() {
        cameraView.onStop();
        super.onStop();
    }

    @Override
    protected void initImmersionBar() {
        // Sets light rather than dark status bar text for this screen.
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
        // The launching Intent must carry extras with TAG_FILE; the path is read once and captured
        // by the shutter listener.
        Bundle bundle = getIntent().getExtras();
        String path = bundle.getString("TAG_FILE");
        //拍摄确认
        findViewById(R.id.shutter).setOnClickListener(v ->
                cameraView.captureImage((cameraKitView, bytes) ->
                        Observable.create((Observable.OnSubscribe<String>) emitter -> {
                            // Runs on the IO scheduler; opening the stream truncates any existing
                            // file at the path before the image bytes are written.
                            File file = new File(path);
                            try (FileOutputStream fos = new FileOutputStream(file.getPath())) {
                                fos.write(bytes);
                                fos.close();
                                // The subscriber receives the path, not the bytes. After an
                                // IOException it gets the error instead, which closes the screen.
                                emitter.onNext(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CameraKitResultSubscriber(this))));
    }

}
