/*
 * Describes a physical store by name, address, user name and coordinates. Only adCode can be set
 * here; the rest can only be read.
 */
package com.elrovia.mb.core.vo;

public class MbpPhysicalStoreVO extends BaseVO {

    private String adCode;
    /**
     * Latitude and longitude are boxed Doubles, so either may be null.
     */
    private Double latitude;
    private Double longitude;
    private String userName;
    private String name;
    private String address;

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
