/*
 * Second phone-recording step. The caller number and optional operator name and id come from the
 * launching intent's extras, and the user types or picks from contacts the number to call. The
 * start button asks for CALL_PHONE, rejects an empty called number, and then has the presenter
 * bind the call; showBindResult dials the number from the bind response. A PHONE_STATE receiver
 * registered in initViews asks the presenter to unbind whenever the call state is idle. setCode
 * opens a naming dialog, and a confirmed name saves a CertificateInfo built from the code, both
 * numbers and any operator id, then opens the main screen.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.filedownloader.FileDownloader;
import com.qualevio.common.lib.dialog.LoadingDialog;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.widget.dialog.InputDialog;
import com.qualevio.evidence.app.widget.dialog.ProgressDialog;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.CallBindView;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.net.response.CallBindResponse;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;
import com.qualevio.evidence.app.ui.presenter.TelephoneRecordingSurePersenter;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import java.lang.ref.WeakReference;

@Route(path = "/main/TelephoneRecordingSureActivity")
public class TelephoneRecordingSureActivity extends BaseCommonActivity<CallBindView, TelephoneRecordingSurePersenter>
        implements CallBindView{

    /**
     * Registered in initViews and unregistered in onDestroy; it holds this activity only weakly.
     */
    private PhoneStateReceiver phoneStateReceiver;
    /**
     * Shown by onBindSuccess and dismissed by onBindFailure or onDestroy; it is created in
     * initViews.
     */
    private LoadingDialog progressDialog = null;
    private InputDialog nameDialog;
    private RxPermissions permissions;
    private ProgressDialog dataHelper;

    private EditText phoneEdit;
    private TextView callerNumberView;


    /**
     * The number to call, either typed by the user or filled by the contact picker.
     */
    @Override
    public String getPhoneNumber() {
        return phoneEdit.getText().toString();
    }

    /**
     * Despite the name, returns the caller number that initViews copied from the intent extras.
     */
    @Override
    public String getCode() {
        return callerNumberView.getText().toString();
    }

    public void navigateToMain(){
        Postcard routeInfo = ARouter.getInstance().build("/main/MainActivity");
        routeInfo.withInt("CHECK_PAGE_TAG", 1);
        routeInfo.navigation();

    }

    @Override
    public void setCode(String code) {
        // code becomes the record's mapping id. Nothing is saved unless the user confirms a name
        // in the dialog.
        nameDialog.show();
        nameDialog.setListener(name->{
            CertificateInfo certificateInfo = new CertificateInfo();
            certificateInfo.setUserId(UserManager.getInstance().getUser().getUser_id());
            certificateInfo.setCertificate_name(name);
            certificateInfo.setMappingId(code);


            certificateInfo.setCaller(getCode());
            certificateInfo.setCalled(getPhoneNumber());
            // Operator id is set only when the launching intent carried a CloudAuthResponse under
            // authInfoKey.
            if(getAuthResponse() != null){
                certificateInfo.setOperator_id(getAuthResponse().getOperator_id());
            }
            // Uses the same value 8 that initViews passes to InputDialog for this screen.
            certificateInfo.setCertificate_trans(8);
            // The record is stored before navigation starts, so main opens only after save
            // returns.
            RecordStore.save(certificateInfo);

            navigateToMain();
        });
    }

    public CloudAuthResponse getAuthResponse(){
        Bundle bundle = getIntent().getExtras();
        // The activity must have been started with extras; when the key is absent the result is
        // null.
        return (CloudAuthResponse) bundle.getSerializable(OperatorInfoActivity.authInfoKey);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is handled here; only the contact picker
        // (code 0) starts one.
        if (RESULT_OK == resultCode) {
            if (null != data) {
                ContentResolver contentResolver = getContentResolver();
                Uri contactData = data.getData();
                // managedQuery ties this cursor to the activity's lifecycle, so unlike the phone
                // cursor below it is not closed here.
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();

                try {
                    // The picked row's _id is the contact id; Phone._ID names the same _id column,
                    // and its value filters phone rows by CONTACT_ID.
                    String num = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    Cursor phone = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{num},
                            null);
                    // Every matching number overwrites the field, so for a contact with several
                    // numbers the last one is left shown.
                    while (phone.moveToNext()) {
                        String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneEdit.setText(phoneNumber);
                    }
                    phone.close();
                } catch (Exception e) {
                    // Any failure, such as an empty cursor or a missing column, clears the field
                    // instead of crashing.
                    phoneEdit.setText("");

                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone_recording_sure);
        // FileDownloader is given this context here so later downloads in this screen can run.
        FileDownloader.setup(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing loading dialog so it does not outlive the activity's window.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;

        if (null != phoneStateReceiver) {
            // After this no call-state broadcast reaches the presenter from this screen.
            unregisterReceiver(phoneStateReceiver);
        }
        phoneStateReceiver = null;
    }

    @Override
    public void onBindSuccess() {
        // The bind-in-progress dialog, titled in initViews, is shown on success and closed by
        // onBindFailure.
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.module_phone_record);
        progressDialog = new LoadingDialog(this, false, false);
        dataHelper = new ProgressDialog(this);
        nameDialog = new InputDialog(this, 8);
        progressDialog.setMessage(getString(R.string.str_call_bind));

        permissions = new RxPermissions(this);



        phoneEdit = findViewById(R.id.edit_phone_number);

        callerNumberView = findViewById(R.id.text_name);

        LinearLayout infoLayout = findViewById(R.id.layout_info);
        TextView operatorNameView = findViewById(R.id.text_operator_name);
        TextView operatorIdView = findViewById(R.id.text_id);
        // Extras must be present. The operator block is shown only for a non-empty operator name;
        // otherwise it is GONE and takes no space.
        Bundle bundle = getIntent().getExtras();
        String callerNumber = bundle.getString(OperatorInfoActivity.callerNumberKey);
        String operatorName = bundle.getString(OperatorInfoActivity.nameKey);
        String operatorId = bundle.getString(OperatorInfoActivity.idKey);

        callerNumberView.setText(callerNumber);
        if(!StringUtils.isEmpty(operatorName)){
            infoLayout.setVisibility(View.VISIBLE);
            operatorNameView.setText(operatorName);
            operatorIdView.setText(operatorId);
        } else {
            infoLayout.setVisibility(View.GONE);
        }

        setRightButtonRes(R.string.title_select_contact, v -> {
            // RxPermissions emits true only when both contact permissions are granted, and only
            // then is the picker opened.
            permissions.request(Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS)
                            .subscribe((Action1<Boolean>) hasPermission->{
                                if(hasPermission){
                                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                    // Request code 0; onActivityResult does not check the code,
                                    // only RESULT_OK and non-null data.
                                    startActivityForResult(intent, 0);
                                }
                            });
        });

        findViewById(R.id.button_start).setOnClickListener(v ->{
            // Only the called number is checked, and an empty one gets a toast; the caller number
            // is sent as shown.
            permissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe((Action1<Boolean>) hasPermission->{
                        if(hasPermission){
                            if(StringUtils.isEmpty(getPhoneNumber())){
                                ToastUtils.getInstance().show(R.string.no_fill_phone_number);
                                return;
                            }
                            presenter.bindCall();
                        }
                    });
        });
        // The receiver stays registered for the whole screen lifetime, so any idle call-state
        // broadcast in that time triggers unbindCall, not only one after a call placed here.
        phoneStateReceiver = new PhoneStateReceiver(TelephoneRecordingSureActivity.this);
        // 通过IntentFilter设置接收什么广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(phoneStateReceiver, intentFilter);
    }

    @Override
    public void onBindFailure() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected TelephoneRecordingSurePersenter createPresenter() {
        return new TelephoneRecordingSurePersenter();
    }

    @Override
    public void showBindResult(CallBindResponse response) {
        // ACTION_CALL dials straight away and needs CALL_PHONE, which the start button obtained
        // before bindCall. The number dialled is the response's min_num, not the typed number.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri uri = Uri.parse("tel:" + response.getMin_num());
        intent.setData(uri);
        startActivity(intent);
    }



    @Override
    public void detachView() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    /**
     * Static, with a weak reference, so the registered receiver does not keep the activity alive;
     * once the activity is collected, broadcasts are ignored.
     */
    static class PhoneStateReceiver extends BroadcastReceiver {
        private WeakReference<TelephoneRecordingSureActivity> activityRef;

        public PhoneStateReceiver(TelephoneRecordingSureActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            TelephoneRecordingSureActivity myActivity = activityRef.get();
            if (null == myActivity)
                return;

            if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Ringing and off-hook do nothing. Idle, which includes the end of a call, asks
                // the presenter to unbind.
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        myActivity.presenter.unbindCall();
                        break;
                }
            }
        }
    }
}
