/*
 * Entry screen for real-name verification. It sets the back button and title, then routes the
 * personal button to /me/AuthenticationRealNameActivity and the organisation button to
 * /me/AuthenticationNoRealNameActivity; it keeps no state of its own and shares none with those
 * screens.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseTitleBarActivity;

/**
 * 实名认证主页面
 */
@Route(path = "/me/AuthenticationRealNameMainActivity")
public class AuthenticationRealNameMainActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_main);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        //设置标题
        setTitle(R.string.authentication_real_name);
        // Both buttons open their screens with plain navigate, so no result comes back to this
        // screen.
        findViewById(R.id.personal_authentication).setOnClickListener(v -> navigate("/me/AuthenticationRealNameActivity"));
        findViewById(R.id.organise_authentication).setOnClickListener(v -> navigate("/me/AuthenticationNoRealNameActivity"));

    }
}
