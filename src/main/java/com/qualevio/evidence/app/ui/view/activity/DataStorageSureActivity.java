/*
 * Lets the user pick any openable file through the system chooser and shows its name. On submit it
 * asks for a name in an InputDialog and passes that name and the file to the presenter's
 * storeFile. The chosen path lives in filePath, which starts empty and is filled only by
 * onActivityResult, so submit refuses to go on until a pick succeeds. The intent extras supply
 * both the operator name and ID shown at the top and the CloudAuthResponse returned by
 * getAuthSubmit, so the activity must be started with them.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.common.lib.util.UriUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;
import com.qualevio.evidence.app.ui.presenter.DataStorageSurePersenter;
import com.qualevio.evidence.app.view.contract.CloudAuthSubmitView;
import com.qualevio.evidence.app.widget.dialog.InputDialog;

import java.io.File;

/**
 * Screen for choosing a local file and saving it under a name. It is also the
 * CloudAuthSubmitView that its presenter reads the auth data from.
 */
@Route(path = "/main/DataStorageSureActivity")
public class DataStorageSureActivity extends BaseCommonActivity<CloudAuthSubmitView, DataStorageSurePersenter> implements CloudAuthSubmitView {
    private FrameLayout filePanel;
    private FrameLayout chooseButton;
    /**
     * Empty until a pick resolves to a path, and both submit and onActivityResult treat empty as
     * no file chosen. A later pick through the first branch of onActivityResult whose file does
     * not exist leaves an earlier path in place.
     */
    private String filePath = "";
    private TextView fileNameView;
    private InputDialog nameDialog;

    /**
     * Request code 85 is the one onActivityResult matches. A device with no activity for
     * ACTION_GET_CONTENT gets a toast instead of an uncaught ActivityNotFoundException.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.data_storage_main_choose_file)), 85);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.getInstance().show(R.string.data_storage_main_choose_file_error_tip);
        }
    }

    @Override
    public void onAuthCancel() {
        // Routes to the main screen with CHECK_PAGE_TAG set to 1; this activity itself is not
        // finished here.
        Postcard routeInfo = ARouter.getInstance().build("/main/MainActivity");
        routeInfo.withInt("CHECK_PAGE_TAG", 1);
        routeInfo.navigation();
    }

    @Override
    public CloudAuthResponse getAuthSubmit() {
        // Reads the CloudAuthResponse the caller stored in the extras under
        // OperatorInfoActivity.authInfoKey, so the extras bundle must be present.
        Bundle bundle = getIntent().getExtras();
        return (CloudAuthResponse) bundle.getSerializable(OperatorInfoActivity.authInfoKey);
    }

    @Override
    public void detachView() {
        // detachView shows the loading indicator and hideLoading hides it.
        showLoading();
    }

    @Override
    protected DataStorageSurePersenter createPresenter() {
        return new DataStorageSurePersenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves filePath and the views as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 85:
                // For URIs whose string contains this marker, the first 10 characters of the URI
                // path are dropped and the rest is resolved against the external storage root,
                // e.g. a path of ten prefix characters followed by /x/a.pdf gives root/x/a.pdf.
                // The result is kept only if that file exists.
                if (data.getData().toString().contains("QQBrowser")) {
                    String uriPath = data.getData().getPath();
                    File sdDir = Environment.getExternalStorageDirectory();//获取根目录
                    File receivedFile = new File(sdDir, uriPath.substring(10, uriPath.length()));//得到qq浏览器接收下来的文件
                    String path = receivedFile.getPath();
                    if (receivedFile.exists()) {
                        filePath = path;
                    }
                } else {
                    // Every other URI is resolved by UriUtils, and an empty result is caught by
                    // the check below.
                    filePath = UriUtils.getPathFromUri(this, data.getData());
                }
                // The name view is updated and the panel switched only when a path was obtained,
                // so the choose button stays for another pick.
                if (StringUtils.isEmpty(filePath)) {
                    ToastUtils.getInstance().show(R.string.data_storage_main_choose_file_error_tip1);
                    return;
                }
                filePanel.setVisibility(View.VISIBLE);
                chooseButton.setVisibility(View.GONE);
                // Only the last path segment is shown, e.g. /sdcard/Download/report.pdf shows
                // report.pdf.
                File f = new File(filePath);
                String filename = f.getName();
                fileNameView.setText(filename);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_storage_sure);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.data_storage_main_title);
        fileNameView = findViewById(R.id.fileName);
        nameDialog = new InputDialog(this, 13);
        //绑定基本信息
        TextView nameView = findViewById(R.id.name);
        TextView idCardView = findViewById(R.id.identify);
        LinearLayout infoParent = findViewById(R.id.infoParent);
        String name, identify;
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString(OperatorInfoActivity.nameKey);
        identify = bundle.getString(OperatorInfoActivity.idKey);
        // The operator block is hidden when no name was passed, so the ID is only shown alongside
        // a name.
        if (StringUtils.isEmpty(name)) {
            infoParent.setVisibility(View.GONE);
        } else {
            nameView.setText(name);
            idCardView.setText(identify);
            infoParent.setVisibility(View.VISIBLE);
        }
        chooseButton = findViewById(R.id.chooseFile);
        //选择文件
        chooseButton.setOnClickListener(v -> openFilePicker());
        //保存数据
        findViewById(R.id.submitButton).setOnClickListener(v -> {
            // Submitting needs a chosen file. The name from the dialog is what starts
            // storeFile.
            if (StringUtils.isEmpty(filePath)) {
                ToastUtils.getInstance().show(R.string.data_storage_main_choose_file);
                return;
            }
            nameDialog.show();
            // The listener is set again on each click. It reads filePath when the dialog confirms
            // a name, not when the button was pressed.
            nameDialog.setListener(evidenceName ->
                    presenter.storeFile(evidenceName, new File(filePath)));
        });
        // Looked up last, which is fine because only onActivityResult uses it, and that runs after
        // initViews.
        filePanel = findViewById(R.id.filePanel);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
