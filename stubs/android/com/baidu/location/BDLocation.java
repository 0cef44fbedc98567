// Stand-in for the location SDK's location result: the coordinates of one fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Every fix this stand-in reports is one Android holds: the SDK's code for a GPS result. */
    public int getLocType() {
        return 61;
    }
}
