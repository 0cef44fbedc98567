/*
 * Backs the video-recording main page. A location client runs from create to destroy, and its
 * listener keeps the latest coordinates in this presenter. Each resume reloads the app scene and
 * sends the result to VideoRecordingSceneSubscriber. onDestroy stops the client that startLocation
 * created, so it relies on onCreate having run first.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.view.contract.YearPickerView;
import com.qualevio.evidence.app.view.contract.ZoneSelectView;

public class VideoRecordingMainPersenter extends BaseCommonPersenter<ZoneSelectView> implements YearPickerView {


    /**
     * Returned by getMode. It starts at 1 and is not changed in this class.
     */
    int mode = 1;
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
        mLocationClient.stop();
    }

    /**
     * 定位
     */

    private void startLocation() {

        mLocationClient = new LocationClient(MyAppAplicition.getInstance());
        LocationClientOption option = new LocationClientOption();
        VideoRecordingLocationListener myListener = new VideoRecordingLocationListener();
        mLocationClient.registerLocationListener(myListener);

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        // gcj02 makes the stored latitude and longitude gcj02 coordinates rather than raw GPS
        // values.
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

    public class VideoRecordingLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Each fix overwrites the previous one; no history is kept.
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
        }
    }

    /**
     * Declared after the listener but still fields of this presenter, which the inner listener
     * writes. Both stay 0.0 until the first fix arrives.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onResume() {
        super.onResume();
        loadAppScene();
    }

    /**
     * A missing user skips both the loading indicator and the request.
     */
    public void loadAppScene() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        getView().showLoading();
        subscriptions.add(model.getAppScene(user.getApi_token())
                .subscribe(wrapCallback(new VideoRecordingSceneSubscriber(this))));
    }

}
