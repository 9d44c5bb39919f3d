/*
 * Bundles order, mbp and logistics fields where every member is a setter and the class declares no
 * getter. Values are filled field by field, and no code here reads them back.
 */
package com.elrovia.mb.core.vo;

public class MbpGrabSheetLogisticsVO extends BaseVO {

    private String orderId;
    private String mbpId;
    private String logisticsType;
    private String mbpName;
    private String mbpMobile;
    /**
     * logisticsNo and mbpMobile are kept as Strings, so leading zeros and separators pass through
     * unchanged.
     */
    private String logisticsNo;
    private String remark;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMbpId(String mbpId) {
        this.mbpId = mbpId;
    }

    public void setLogisticsType(String logisticsType) {
        this.logisticsType = logisticsType;
    }

    public void setMbpName(String mbpName) {
        this.mbpName = mbpName;
    }

    public void setMbpMobile(String mbpMobile) {
        this.mbpMobile = mbpMobile;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
