/*
 * Bundles a shared goods item with its sku value, a BsGoodsSkuVO and an MbpUserVO. Only mbpId can
 * be set; the rest are read through getters.
 */
package com.elrovia.mb.core.vo;

public class MbpSharedVO extends BaseVO {

    private String mbpId;
    private BsGoodsVO bsGoodsVO;
    private String skuValue;
    private BsGoodsSkuVO bsGoodsSkuVO;
    private MbpUserVO mbpUserVO;

    public void setMbpId(String mbpId) {
        this.mbpId = mbpId;
    }

    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public BsGoodsSkuVO getBsGoodsSkuVO() {
        return bsGoodsSkuVO;
    }

    public MbpUserVO getMbpUserVO() {
        return mbpUserVO;
    }
}
