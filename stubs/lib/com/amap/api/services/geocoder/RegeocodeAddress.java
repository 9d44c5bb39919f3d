// Stand-in for the AMap search SDK's reverse geocode address (com.amap.api.services.geocoder.RegeocodeAddress):
// filled from an android.location.Address and its area code (AdCodes); parts it lacks are empty.
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final String township;
    private final String building;
    private final String adCode;

    RegeocodeAddress(Address a, String adCode) {
        formatAddress = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
        province = orEmpty(a.getAdminArea());
        city = orEmpty(a.getLocality());
        district = orEmpty(a.getSubLocality());
        // Township here is the street (thoroughfare) name, not AMap's township-level area.
        township = orEmpty(a.getThoroughfare());
        building = orEmpty(a.getPremises());
        this.adCode = adCode;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    /**
     * Always empty here, unlike AMap, which fills the neighborhood from its reverse geocode.
     */
    public String getNeighborhood() {
        return "";
    }

    public String getBuilding() {
        return building;
    }

    public String getAdCode() {
        return adCode;
    }
}
