/*
 * Loads the app scene list for the logged-in user on every resume. It also runs a location client
 * from create to destroy that keeps the latest latitude and longitude. startLocation builds and
 * starts the client in onCreate, and onDestroy stops it, so onDestroy depends on onCreate having
 * run. The listener only overwrites the two coordinate fields. selectedMode starts at 1 and is
 * read through getSelectedMode.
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
import com.qualevio.evidence.app.view.contract.KeyView;
import com.qualevio.evidence.app.view.contract.LogView;

public class MobilePhonesMainPersenter extends BaseCommonPersenter<LogView> implements KeyView {

    /**
     * Set by the location callback; 0.0 until the first fix arrives.
     */
    private double latitude;
    private double longitude;
    private LocationClient mLocationClient;
    int selectedMode = 1;

    @Override
    protected void onCreate() {
        super.onCreate();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is created only in onCreate, so this assumes onCreate ran first.
        mLocationClient.stop();
    }

    public void loadAppScene() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo == null) {
            return;
        }
        getView().showLoading();
        subscriptions.add(model.getAppScene(userInfo.getApi_token())
                .subscribe(wrapCallback(new MobilePhonesSceneSubscriber(this))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAppScene();
    }

    public int getSelectedMode() {
        return selectedMode;
    }


    private void startLocation() {
        mLocationClient = new LocationClient(MyAppAplicition.getInstance());
        LocationClientOption option = new LocationClientOption();
        // The listener is registered before the options are applied and the client is started.
        mLocationClient.registerLocationListener(new LocationListener());
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates are requested in the gcj02 system, so the stored latitude and longitude use
        // it too.
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000,1,1);
        mLocationClient.setLocOption(option);
        // Starting the client begins the updates that feed LocationListener.
        mLocationClient.start();
    }

    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix replaces both fields, with no filtering and no history kept.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }



}
