/*
 * Collects the operator's name and id number, runs a real-identity check, then opens the next
 * screen for the evidence type passed in. Next asks for camera and storage permissions and then
 * calls presenter.submitCloudAuth. showCloudAuth keeps the response and starts the check with its
 * token, and a passing audit calls submitEndCloudAuth. onNext packs name, id, auth response and
 * caller number into a bundle and routes on the typeKey extra. showOperators fills a suggestion
 * list; a pick copies a name and id into the inputs.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.security.cloud.CloudRealIdentityTrigger;
import com.alibaba.security.realidentity.ALRealIdentityResult;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.OperatorView;
import com.qualevio.evidence.app.entity.OperatorInfo;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;
import com.qualevio.evidence.app.ui.adapter.OperatorInfoAdapter;
import com.qualevio.evidence.app.ui.presenter.OperatorInfoPersener;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * =======================================
 * 取证经办人信息
 * =======================================
 */

@Route(path = "/main/OperatorInfoActivity")
public class OperatorInfoActivity extends BaseCommonActivity<OperatorView, OperatorInfoPersener> implements OperatorView {
    /**
     * Other screens read these keys: MobilePhonesSureActivity reads nameKey and idKey, and
     * MobilePhonesResultActivity reads authInfoKey. Changing a value breaks the hand-over.
     */
    public static String typeKey = "data";
    public static String callerNumberKey = "MOME";
    public static String nameKey = "name";
    public static String idKey = "id";
    public static String authInfoKey = "OP_AUTH_INFO";
    private EditText nameInput;
    private EditText idInput;
    private RecyclerView resultList;


    /**
     * Null until showCloudAuth gets a response; onNext forwards whatever is held at that moment.
     */
    private CloudAuthResponse authResponse;

    private List<OperatorInfo> operatorList = new ArrayList<>();

    /**
     * Returns the id number typed, which onNext sends under idKey.
     */
    @Override
    public String getTag() {
        return idInput.getText().toString();
    }

    @Override
    public void showOperators(List<OperatorInfo> data) {
        // operatorList keeps its own copy for the focus listener, while the adapter gets data
        // itself.
        operatorList.clear();
        operatorList.addAll(data);
        resultList.setAdapter(new OperatorInfoAdapter(this, data, operatorInfo -> {
            // A pick hides the list and fills both inputs.
            resultList.setVisibility(View.GONE);
            nameInput.setText(operatorInfo.getName());
            idInput.setText(operatorInfo.getPersonId());
        }));
    }


    /**
     * A missing typeKey extra reads as 0, which no case in onNext handles, so nothing is opened.
     */
    public int getType() {
        return getIntent().getExtras().getInt(typeKey);
    }

    @Override
    public void onNext() {
        int mode = getType();
        Bundle bundle = new Bundle();
        // The input text is read at the moment onNext runs, not when verification passed.
        bundle.putString(nameKey, name());
        bundle.putString(idKey, getTag());
        bundle.putSerializable(authInfoKey, authResponse);
        // The caller number extra is forwarded unchanged.
        bundle.putString(callerNumberKey, getIntent().getExtras().getString(callerNumberKey));
        // Types 8 to 13 each open one screen; any other type opens nothing.
        switch (mode) {
            case 8:  //电话录音
                navigateWithBundle("/main/TelephoneRecordingSureActivity", bundle);
                break;
            case 9: //手机录屏
                navigateWithBundle("/me/ScreenRecordActivity", bundle);
                break;
            case 10:  //直播录播
                navigateWithBundle("/main/LiveRecordingMainActivity", bundle);
                break;
            case 11: //手机存储
                navigateWithBundle("/main/MobilePhonesSureActivity", bundle);
                break;
            case 12:
                navigateWithBundle("/main/VideoRecordingSureActivity", bundle);
                break;
            case 13:
                navigateWithBundle("/main/DataStorageSureActivity", bundle);
                break;
        }
    }

    @Override
    public String name() {
        return nameInput.getText().toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_info);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.suspension_operator_information);

        nameInput = findViewById(R.id.operator_name_input);
        idInput = findViewById(R.id.operator_id_input);

        RxPermissions permission = new RxPermissions(this);
        findViewById(R.id.operator_next).setOnClickListener(v -> {
            // RxPermissions emits true only when all three permissions are granted; otherwise
            // nothing is submitted.
            permission.request(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(flag -> {
                        if (flag) {
                            presenter.submitCloudAuth();
                        }
                    });


        });
        this.resultList = findViewById(R.id.operator_result_list);
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Any focus change, gained or lost, shows the list once suggestions exist; only a pick
        // hides it again.
        nameInput.setOnFocusChangeListener((view, b) -> {
            if (operatorList.size() > 0) {
                resultList.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected OperatorInfoPersener createPresenter() {
        return new OperatorInfoPersener();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }


    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * 开始进行人脸识别
     */
    @Override
    public void showCloudAuth(final CloudAuthResponse response) {
        // A null response is ignored and leaves any earlier authResponse in place.
        if (response == null) {
            return;
        } else {
            authResponse = response;
        }
        CloudRealIdentityTrigger.start(this, response.getVerify_token(), (result, reason) -> {
            // Only AUDIT_PASS calls submitEndCloudAuth with the request id and token; any other
            // result does nothing here.
            if (result == ALRealIdentityResult.AUDIT_PASS) {
                presenter.submitEndCloudAuth(response.getRequest_id(), response.getVerify_token());
            }
        });

    }
}
