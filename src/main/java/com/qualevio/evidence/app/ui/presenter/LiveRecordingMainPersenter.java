/*
 * Runs device location and scene loading for the live-recording main screen. Creating the
 * presenter starts a Baidu LocationClient whose listener writes each fix into the latitude and
 * longitude fields, and destroying the presenter stops it. Each resume requests the app scene with
 * the stored user's token and passes the result to LiveRecordObserver. The type field starts at 1
 * and is read through getType.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.YearSelectView;
import com.qualevio.evidence.app.view.contract.YieldView;

public class LiveRecordingMainPersenter extends BaseCommonPersenter<YearSelectView> implements YieldView {
    int type = 1;

    @Override
    protected void onCreate() {
        super.onCreate();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the client started in onCreate, after which no further fixes update the
        // coordinates.
        mLocationClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAppScene();
    }

    /**
     * These hold the last fix received, and both stay 0.0 until the first callback arrives.
     */
    private double latitude;
    private double longitude;
    private LocationClient mLocationClient;

    private void startLocation() {
        // Built on the application context; onDestroy stops it.
        mLocationClient = new LocationClient(MyAppAplicition.getInstance()); //声明LocationClient类
        LocationClientOption mOption = new LocationClientOption();
        mLocationClient.registerLocationListener(new LocationReceiver());

        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setCoorType("gcj02");//设置返回经纬度坐标类型
        mOption.setIsNeedAddress(true);//设置是否需要地址信息
        mOption.setIsNeedLocationDescribe(true);//设置是否需要地址描述
        mOption.setNeedDeviceDirect(false);//设置是否需要设备方向结果
        mOption.setLocationNotify(true);//设置是否当gps有效时输出GPS结果
        mOption.setIgnoreKillProcess(true);
        mOption.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果
        mOption.setIsNeedLocationPoiList(true);//设置是否需要POI结果
        mOption.SetIgnoreCacheException(false);
        mOption.setOpenGps(true);//设置是否开启Gps定位
        mOption.setIsNeedAltitude(false);//设置定位时是否需要海拔信息
        mOption.setOpenAutoNotifyMode();//设置开启自动回调位置模式
        mOption.setOpenAutoNotifyMode(3000, 1, 1);//设置开启自动回调位置模式



        mLocationClient.setLocOption(mOption);
        // The options are applied before start, so the first fixes already use them.
        mLocationClient.start();
    }

    /**
     * 实现实位回调监听
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // This runs for every fix, and only the coordinates are kept; any address or POI data
            // in the location is dropped.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * Nothing is requested while no user is stored.
     */
    public void loadAppScene() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        // Loading is shown only after the user check, so resuming while logged out shows nothing.
        getView().showLoading();
        subscriptions.add(model.getAppScene(user.getApi_token())
                .subscribe(wrapCallback(new LiveRecordObserver(this))));
    }

    public int getType() {
        return type;
    }
}
