/*
 * Starts a location client when the presenter is created and stops it on destroy. On every resume
 * it requests the app scene for the stored user and passes the reply to DataStorageMainSubscriber.
 * The inner LocationListener receives each fix and overwrites latitude and longitude. state starts
 * at 1 and is exposed through getState.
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
import com.qualevio.evidence.app.view.contract.SearchView;
import com.qualevio.evidence.app.view.contract.TipView;

/**
 * 刷新列表
 */
public class DataStorageMainPersenter
        extends BaseCommonPersenter<TipView>
        implements SearchView {

    /**
     * Starts at 1. Only getState reads it in the code shown here.
     */
    int state = 1;
    private LocationClient mLocationClient;

    @Override
    protected void onCreate() {

        super.onCreate();

        startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is assigned only in startLocation, which onCreate calls, so onDestroy
        // relies on onCreate having run.
        mLocationClient.stop();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // The scene is fetched again on every onResume, not just once after creation.
        this.loadAppScene();
    }

    public void loadAppScene() {

        // Nothing is requested while no user is stored.
        UserInfo user = UserManager.getInstance().getUser();
        // Returns before showLoading, so no indicator appears when no user is stored.
        if (user == null) {
            return;
        }
        this.getView().showLoading();
        this.subscriptions.add(
                this.model.getAppScene(
                        user.getApi_token())
                        .subscribe(this.wrapCallback(
                                new DataStorageMainSubscriber(this)
                        )));
    }

    public int getState() {
        return this.state;
    }


    private void startLocation() {

        // The client is built on the application instance from MyAppAplicition.getInstance().
        mLocationClient = new LocationClient(MyAppAplicition.getInstance());
        LocationClientOption option = new LocationClientOption();

        // The listener is registered and the options are applied with setLocOption before start.
        // Coordinates come in gcj02, in high-accuracy mode with GPS enabled.
        mLocationClient.registerLocationListener(new LocationListener());

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);// 设置是否需要地址信息
        option.setIsNeedLocationDescribe(true);// 设置是否需要地址描述
        option.setNeedDeviceDirect(false);// 设置是否需要设备方向结果
        option.setLocationNotify(true);// 设置是否当GPS有效时输出GPS结果
        option.setIgnoreKillProcess(true);// 设置stop时是否忽略杀死定位进程
        option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果
        option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
        option.setOpenGps(true);// 设置是否开启Gps定位
        option.setIsNeedAltitude(false);// 设置定位时是否需要海拔信息
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    /**
     * Latest fix, written by LocationListener. Both stay at Java's default of 0.0 until the first
     * callback arrives.
     */
    private double latitude;    // 纬度
    private double longitude;

    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // As an inner class, the listener writes straight into the enclosing presenter's
            // fields on every fix.
            DataStorageMainPersenter.this.latitude = bdLocation.getLatitude();
            DataStorageMainPersenter.this.longitude = bdLocation.getLongitude();
        }
    }
}
