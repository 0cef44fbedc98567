/*
 * Backs the telephone-recording main page. It tracks the device location from create to destroy
 * and reloads the app scene each time the page resumes. It also lets the user send a verification
 * code to a phone number and then verify that number with the code. Each network call needs a
 * signed-in user, shows loading first, is added to subscriptions, and reports to a subscriber
 * built with this presenter; verifyPhone also passes the phone to its subscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.request.GetVerifyCodeRequest;
import com.qualevio.evidence.app.net.request.UserPhoneVerifyRequest;
import com.qualevio.evidence.app.view.contract.QrScanView;
import com.qualevio.evidence.app.view.contract.RecordView;

public class TelephoneRecordingMainPersenter extends BaseCommonPersenter<RecordView> implements QrScanView {


    /**
     * Returned by getMode. It stays 1 unless code in this package sets the package-visible field.
     */
    int mode = 1;
    /**
     * Hold the latest fix from the listener and stay 0.0 until the first fix arrives.
     */
    private double latitude;
    private double longitude;
    private LocationClient mLocationClient;

    public int getMode() {
        return mode;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having run first, because the client field is set only in
        // startLocation.
        mLocationClient.stop();
    }

    /**
     * 定位
     */

    private void startLocation() {

        mLocationClient = new LocationClient(MyAppAplicition.getInstance());
        LocationClientOption option = new LocationClientOption();
        TelephoneRecordingLocationListener myListener = new TelephoneRecordingLocationListener();
        mLocationClient.registerLocationListener(myListener);

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        // Coordinates come back in gcj02, so latitude and longitude are in that system rather than
        // raw GPS values.
        option.setCoorType("gcj02");

        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);//需要位置描述信息
        option.setIsNeedLocationPoiList(true);//需要周边POI信息
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);//开启Gps定位
        option.setIsNeedAltitude(false);//不需要海拔信息
        option.setOpenAutoNotifyMode();//开启自动回调模式
        option.setOpenAutoNotifyMode(3000, 1, 1);//设置开启
        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }

    public class TelephoneRecordingLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app scene is fetched again every time the page resumes.
        loadAppScene();
    }

    /**
     * A missing user skips the request without showing loading, so no spinner is left to dismiss.
     */
    public void loadAppScene() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        getView().showLoading();
        subscriptions.add(model.getAppScene(user.getApi_token())
                .subscribe(wrapCallback(new AppsceneSubscriber(this))));
    }

    public void sendVerifyCode(String phone) {
        // The user is checked before the phone, so with no signed-in user even an empty number
        // produces no toast.
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show(R.string.telephone_recording_dialog_phone_show);
            return;
        }


        getView().showLoading();
        GetVerifyCodeRequest request = new GetVerifyCodeRequest();
        request.setPhone(phone);
        // This code request carries type 3, whereas the request built in RestPhoneNumberPresenter
        // sets no type.
        request.setType(3);
        subscriptions.add(model.sendUserPhoneCode(user.getApi_token(), request)
                .subscribe(wrapCallback(new TelephoneRecordingCodeSentSubscriber(this))));
    }

    public void verifyPhone(String phone, String code) {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show(R.string.telephone_recording_dialog_phone_show);
            return;
        }

        // Only emptiness is checked here; the phone's format is not validated, unlike in
        // RestPhoneNumberPresenter.
        if (StringUtils.isEmpty(code)) {
            ToastUtils.getInstance().show(R.string.register_activity_edittext_vailidcode);
            return;
        }

        getView().showLoading();
        UserPhoneVerifyRequest request = new UserPhoneVerifyRequest();
        request.setPhone(phone);
        request.setPhone_code(code);
        // The phone is given to the subscriber along with this presenter, so the result handler
        // has the number that was verified.
        subscriptions.add(model.verifyUserPhone(user.getApi_token(), request)
                .subscribe(wrapCallback(new TelephoneRecordingNumberSubscriber(this, phone))));
    }
}
