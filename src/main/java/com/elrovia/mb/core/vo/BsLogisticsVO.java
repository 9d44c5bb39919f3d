/*
 * Groups logistics data for one order: the detail JSON text, its entries as BsLogisticsItemVO, the
 * carrier as BsShippingVO, the shipping number, a sign flag and a top list size. The order id and
 * shipping id can only be written, while the entries and carrier can only be read.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class BsLogisticsVO extends BaseVO {

    private String orderId;
    private String detailJson;
    private Integer topListSize;
    /**
     * Starts as null, because this class creates no empty list.
     */
    private List<BsLogisticsItemVO> bsLogisticsItemVOList;
    private BsShippingVO bsShippingVO;
    private String shippingNo;
    private Integer issign;
    private String shippingId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDetailJson() {
        return detailJson;
    }

    public Integer getTopListSize() {
        return topListSize;
    }

    public void setTopListSize(Integer topListSize) {
        this.topListSize = topListSize;
    }

    public List<BsLogisticsItemVO> getBsLogisticsItemVOList() {
        return bsLogisticsItemVOList;
    }

    public BsShippingVO getBsShippingVO() {
        return bsShippingVO;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public Integer getIssign() {
        return issign;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }
}
