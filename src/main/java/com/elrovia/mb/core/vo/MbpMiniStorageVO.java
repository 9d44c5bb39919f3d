/*
 * Links a stock figure to mbm, mbp, goods and sku ids, together with a query keyword and a list of
 * instances of this same type. The nested WmStockVO and BsGoodsVO have only getters.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbpMiniStorageVO extends BaseVO {

    /**
     * Integer, so an unset stock reads back as null, not 0.
     */
    private Integer stock;
    private String mbmId;
    private String goodsId;
    private String mbpId;
    private String skuId;
    private String skuValue;
    /**
     * Holds MbpMiniStorageVO items despite the Store spelling in its name, and has only a setter.
     */
    private List<MbpMiniStorageVO> mbpMiniStoreVOList;
    private String queryKeyWord;
    private WmStockVO wmStockVO;
    private BsGoodsVO bsGoodsVO;

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setMbmId(String mbmId) {
        this.mbmId = mbmId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setMbpId(String mbpId) {
        this.mbpId = mbpId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    public void setMbpMiniStoreVOList(List<MbpMiniStorageVO> mbpMiniStoreVOList) {
        this.mbpMiniStoreVOList = mbpMiniStoreVOList;
    }

    public void setQueryKeyWord(String queryKeyWord) {
        this.queryKeyWord = queryKeyWord;
    }

    public WmStockVO getWmStockVO() {
        return wmStockVO;
    }

    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }
}
