// Stand-in for the location SDK's client (it needs native code and its own service): start()
// reports the newest fix Android's own LocationManager holds to every registered listener, then
// each new fix of Android's enabled providers until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationListener updateListener = this::report;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    /** Reports nothing while no provider has a fix or the location permission is not granted. */
    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
                manager.requestLocationUpdates(provider, 0, 0, updateListener);
            }
        } catch (SecurityException e) {
            return;
        }
        if (newest != null) {
            report(newest);
        }
    }

    /** Ends the updates that start() asked Android for. */
    public void stop() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updateListener);
    }

    private void report(Location fix) {
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(new BDLocation(fix.getLatitude(), fix.getLongitude()));
        }
    }
}
