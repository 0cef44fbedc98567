/*
 * Takes the URI from the launching intent, asks ARouter to navigate to the route that matches it,
 * and then finishes at once so this activity never stays on screen.
 */
package com.qualevio.common.arouter.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

public class SchameFilterActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        ARouter.getInstance().build(uri).navigation();
        finish();
    }
}
