/*
 * Holds one cart line for a user: quantity, SKU, a low-stock flag and a checked flag, plus the
 * main goods record, a warehouse stock record and two lists of nested cart entries. Most getters
 * swap an unset field for a default (0, an empty string, a new goods object or a new list), while
 * setters store the given value as is. As a result, the getters never hand back null, except
 * getWmStockVO.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

public class BsGoodsPrivateCartVO extends BaseVO {

    /** 商品数量 */
    private Integer quantity;
    /** 用户标识 */
    private String userId;
    /** 商品标识 */
    private String goodsId;
    /** 小程序标识  */
    private String mbmId;
    /** skuId */
    private String skuId;
    /** 规格值 */
    private String skuValue;
    /** 是否为库存紧张 */
    private boolean lowStock;

    /** 主商品 */
    private BsGoodsVO bsGoodsVO;
    /** 仓库库存 */
    private WmStockVO wmStockVO;

    private List<BsGoodsCartVO> bsGoodsCartList;

    private List<BsGoodsCartVO> goodsCartList;

    /** 是否被选中 */
    private boolean isChecked;


    public Integer getQuantity() {
        // An unset quantity reads as 0, so arithmetic on the result needs no null check.
        return quantity == null ? 0 : quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMbmId() {
        return mbmId == null ? "" : mbmId;
    }

    public void setMbmId(String mbmId) {
        this.mbmId = mbmId;
    }

    public String getSkuId() {
        return skuId == null ? "" : skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuValue() {
        return skuValue == null ? "" : skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    public boolean isLowStock() {
        return lowStock;
    }

    public void setLowStock(boolean lowStock) {
        this.lowStock = lowStock;
    }

    public BsGoodsVO getBsGoodsVO() {
        // The fallback goods object is built fresh on each call and is not stored, so values set
        // on it are lost; call setBsGoodsVO to attach a record that persists.
        return bsGoodsVO == null ? new BsGoodsVO() : bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    public WmStockVO getWmStockVO() {
        // Unlike the other object getters, this one returns null when nothing has been set.
        return wmStockVO;
    }

    public void setWmStockVO(WmStockVO wmStockVO) {
        this.wmStockVO = wmStockVO;
    }

    public List<BsGoodsCartVO> getBsGoodsCartList() {
        // An unset list yields a new empty list that is not kept, so items added to it vanish;
        // additions only persist once a list has been passed to the setter. The same holds for
        // getGoodsCartList.
        return bsGoodsCartList == null ? new ArrayList<>() : bsGoodsCartList;
    }

    public void setBsGoodsCartList(List<BsGoodsCartVO> bsGoodsCartList) {
        this.bsGoodsCartList = bsGoodsCartList;
    }

    public List<BsGoodsCartVO> getGoodsCartList() {
        return goodsCartList == null ? new ArrayList<>() : goodsCartList;
    }

    public void setGoodsCartList(List<BsGoodsCartVO> goodsCartList) {
        this.goodsCartList = goodsCartList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
