// Stand-in for the AMap location SDK (com.amap.api.location): one fix; error code 0 means a
// valid fix.
package com.amap.api.location;

/**
 * Unlike AMap's class, which extends android.location.Location, this stub only holds six values
 * set at construction.
 */
public class AMapLocation {

    private final int errorCode;
    private final String province;
    private final String city;
    private final String address;
    private final double latitude;
    private final double longitude;

    AMapLocation(int errorCode, String province, String city, String address, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.province = province;
        this.city = city;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
