/*
 * Holds an address with province, city and district both as ids and as nested name objects, plus a
 * contact name, mobile, detail address and default flag. It also carries order id, user id, last
 * id and keywords, which can only be set. The ids and the nested objects are set independently, so
 * they can disagree unless the caller keeps them in step.
 */
package com.elrovia.mb.core.vo;

public class MbAddressVO extends BaseVO {

    private String provinceId;
    private String cityId;
    private String districtId;
    private String name;
    private String mobile;
    /**
     * The nested region objects carry only a name, and nothing here fills them from the matching
     * id fields.
     */
    private MbCityVO mbCityVO;
    private MbProvinceVO mbProvinceVO;
    private MbDistrictVO mbDistrictVO;
    private String address;
    private String orderId;
    private String userId;
    private String lastId;
    private String keywords;
    /**
     * Boxed Integer flag, where null means unset, which differs from any numeric value.
     */
    private Integer isDefault;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public MbCityVO getMbCityVO() {
        return mbCityVO;
    }

    public void setMbCityVO(MbCityVO mbCityVO) {
        this.mbCityVO = mbCityVO;
    }

    public MbProvinceVO getMbProvinceVO() {
        return mbProvinceVO;
    }

    public void setMbProvinceVO(MbProvinceVO mbProvinceVO) {
        this.mbProvinceVO = mbProvinceVO;
    }

    public MbDistrictVO getMbDistrictVO() {
        return mbDistrictVO;
    }

    public void setMbDistrictVO(MbDistrictVO mbDistrictVO) {
        this.mbDistrictVO = mbDistrictVO;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The next four setters write fields that have no getter in this class.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
