/*
 * Gathers the data of a store report: report type, scale, opening and end times, market name,
 * contact, address and ID card number. It also holds region ids with adCode and coordinates,
 * single picture fields, image lists and the attached review records. Most fields have both getter
 * and setter; userId can only be set, while status and mbpReportRecordVOList can only be read.
 * Like MbpOnlineReportVO, it keeps its review history as MbpReportRecordVO items.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbpReportVO extends BaseVO {

    private String userId;
    /**
     * The image lists hold plain Strings. The setters keep the given list reference, so later
     * edits to that list by the caller are visible here.
     */
    private List<String> supplementImgList;
    private List<MbpReportRecordVO> mbpReportRecordVOList;
    /**
     * reportType is an Integer and stays null until set.
     */
    private Integer reportType;
    /**
     * scale is a free-form String, so this class enforces no range on it.
     */
    private String scale;
    private String storeTime;
    private String endTime;
    private String marketName;
    private String storeContact;
    private String address;
    private String idcardNo;
    /**
     * adCode sits beside the province, city and district ids, and none of them is checked against
     * the others here.
     */
    private String adCode;
    /**
     * Boxed Doubles, so a missing coordinate is null, which differs from 0.0.
     */
    private Double latitude;
    private Double longitude;
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * status has no setter, so no code in this class ever changes it.
     */
    private Integer status;
    /**
     * designPic, headerPic and shopPic each hold one picture as a String, while materialImgList
     * and supplementImgList hold several.
     */
    private String designPic;
    private String headerPic;
    private String shopPic;
    private List<String> materialImgList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getSupplementImgList() {
        return supplementImgList;
    }

    public void setSupplementImgList(List<String> supplementImgList) {
        this.supplementImgList = supplementImgList;
    }

    public List<MbpReportRecordVO> getMbpReportRecordVOList() {
        return mbpReportRecordVOList;
    }

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getStoreContact() {
        return storeContact;
    }

    public void setStoreContact(String storeContact) {
        this.storeContact = storeContact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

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

    public Integer getStatus() {
        return status;
    }

    public String getDesignPic() {
        return designPic;
    }

    public void setDesignPic(String designPic) {
        this.designPic = designPic;
    }

    public String getHeaderPic() {
        return headerPic;
    }

    public void setHeaderPic(String headerPic) {
        this.headerPic = headerPic;
    }

    public String getShopPic() {
        return shopPic;
    }

    public void setShopPic(String shopPic) {
        this.shopPic = shopPic;
    }

    public List<String> getMaterialImgList() {
        return materialImgList;
    }

    public void setMaterialImgList(List<String> materialImgList) {
        this.materialImgList = materialImgList;
    }
}
