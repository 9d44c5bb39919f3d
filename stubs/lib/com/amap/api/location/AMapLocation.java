// Stand-in for the AMap location SDK's fix (com.amap.api.location.AMapLocation): a platform
// Location with the address fields callers read.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String adCode = "";
    String cityCode = "";
    String street = "";
    String address = "";
    int errorCode;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
