/*
 * Write-only input pairing a province id with a list of BsOrderItemVO entries.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbFreightPriceAreaMapVO extends BaseVO {

    private String provinceId;
    private List<BsOrderItemVO> bsOrderItemList;

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Stores the given list reference as it is.
     */
    public void setBsOrderItemList(List<BsOrderItemVO> bsOrderItemList) {
        this.bsOrderItemList = bsOrderItemList;
    }
}
