/*
 * Identifies a store by the merchant id it belongs to and its display name, both kept as plain
 * strings with no validation.
 */
package com.elrovia.mb.core.vo;

public class MbpStoreVO extends BaseVO {

    /**
     * 商家id
     */
    private String mbpId;

    /**
     * 门店名称
     */
    private String storeName;

    public String getMbpId() {
        return mbpId;
    }

    public void setMbpId(String mbpId) {
        this.mbpId = mbpId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
