/*
 * Read-only order view: order and logistics numbers, logistics name, order status as a boxed
 * Integer, recipient name, mobile and address, and the items as MbActiveEnergyOrderItemVO entries.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbEnergyVO extends BaseVO {

    private String orderNo;
    private String logisticsNo;
    private Integer orderStatus;
    private String logisticsName;
    private String name;
    private String mobile;
    private String address;
    /**
     * The list starts null, because no empty list is created here.
     */
    private List<MbActiveEnergyOrderItemVO> mbActiveEnergyOrderItemVOList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public List<MbActiveEnergyOrderItemVO> getMbActiveEnergyOrderItemVOList() {
        return mbActiveEnergyOrderItemVOList;
    }
}
