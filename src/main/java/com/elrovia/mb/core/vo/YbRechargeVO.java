/*
 * Recharge record with three string identifiers: a recharge id, a recharge number and a unique
 * order number. Each one has a getter and a setter, and each stays null until it is set.
 */
package com.elrovia.mb.core.vo;

public class YbRechargeVO extends BaseVO {

    private String rechargeId;
    private String rechargeNo;
    private String uniqueOrderNo;

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getRechargeNo() {
        return rechargeNo;
    }

    public void setRechargeNo(String rechargeNo) {
        this.rechargeNo = rechargeNo;
    }

    public String getUniqueOrderNo() {
        return uniqueOrderNo;
    }

    public void setUniqueOrderNo(String uniqueOrderNo) {
        this.uniqueOrderNo = uniqueOrderNo;
    }
}
