/*
 * Order row with the pay amount as text, a boxed Integer status, an order number and a linked
 * MbcUserVO, where lastId can only be set.
 */
package com.elrovia.mb.core.vo;

public class MbcOrderVO extends BaseVO {

    private String lastId;
    private String payAmount;
    private Integer status;
    private String orderNo;
    private MbcUserVO mbcUserVO;

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public Integer getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public MbcUserVO getMbcUserVO() {
        return mbcUserVO;
    }
}
