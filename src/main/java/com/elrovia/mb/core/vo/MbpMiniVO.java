/*
 * Groups the mini-program stock totals, item count and total cost, with the per-storage rows
 * behind them. The totals are kept as text and read as "0" when unset.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

public class MbpMiniVO {
    /**
     * 小程序入库件数
     */
    private String totalStock;

    /**
     * 小程序入库总成本
     */
    private String totalCost;

    private List<MbpMiniStorageVO> mbpMiniStorageList;

    /**
     * A null list yields a fresh empty ArrayList on each call, so adding to that result while the
     * field is null changes nothing stored here.
     */
    public List<MbpMiniStorageVO>  getMbpMiniStorageList() {
        return mbpMiniStorageList == null ? new ArrayList<>() :  mbpMiniStorageList;

    }

    public void setMbpMiniStorageList(List<MbpMiniStorageVO>  mbpMiniStorageList) {
        this.mbpMiniStorageList = mbpMiniStorageList;
    }

    public String getTotalStock() {
        return totalStock == null ? "0" : totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    public String getTotalCost() {
        return totalCost == null ? "0" : totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

}
