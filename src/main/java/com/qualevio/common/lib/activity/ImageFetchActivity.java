package com.qualevio.common.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;

/**
 * Takes a photo for its caller (BaseActivity.openImageFetch): action type 1 opens the camera, which
 * writes the picture to images/temp/ under the name IMG_NAME_TAG; the caller gets the file's Uri as
 * the result's data.
 */
@Route(path = "/common/ImageFetchActivity")
public class ImageFetchActivity extends Activity {
    private static final String ACTION_TYPE = "com.augmentum.ball.common.activity.ImageFetchActivity.ACTION_TYPE";
    private static final String IMG_NAME_TAG = "IMG_NAME_TAG";
    private static final int ACTION_CAMERA = 1;
    private static final int REQUEST_CAMERA = 1;

    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The folder FileUtils.createAppDirs makes before the caller opens this screen.
        photo = new File(Environment.getExternalStorageDirectory() + "/evidencecloudapp/images/temp/", getIntent().getStringExtra(IMG_NAME_TAG));
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getIntExtra(ACTION_TYPE, 0) != ACTION_CAMERA) {
            finish();
            return;
        }
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && photo.isFile()) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
