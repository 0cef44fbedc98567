/*
 * Static screen that inflates the in-progress real-name layout and sets a back button and the
 * authentication title; it loads no data and handles no input of its own.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.os.Bundle;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseTitleBarActivity;

public class AuthenticationRealNamIngActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_real_name_ing);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.authentication_title);
    }
}
