/*
 * Shows the result of an upload from the "data" string and "code" int that
 * EvidenceFileUploadActivity.onSaveResult puts in the extras. When data is non-empty it is shown
 * as the address and the logo is chosen by code: 38 gets its own image and every other code gets
 * the default. With empty data, both views keep their layout defaults.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseTitleBarActivity;

@Route(path = "/evidence/EvidenceFileUploadResultActivity")
public class EvidenceFileUploadResultActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evidence_file_upload_result);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.evidence_mannage_file_name_update_tile);
        ImageView logo = findViewById(R.id.logo);
        TextView address = findViewById(R.id.address);
        Bundle bundle = getIntent().getExtras();
        String data = bundle.getString("data");
        int code = bundle.getInt("code");
        if (!StringUtils.isEmpty(data)) {
            if (code == 38) {
                logo.setImageResource(R.mipmap.ic_file_upload_result_special);
            } else {
                logo.setImageResource(R.mipmap.ic_file_upload_result_default);
            }
            address.setText(data);
        }

    }
}
