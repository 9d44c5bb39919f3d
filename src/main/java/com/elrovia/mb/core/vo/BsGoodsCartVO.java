package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 购物车
 */
public class BsGoodsCartVO extends BaseVO {
    /**
     * 用户id
     */
    private String userId;
    /**
     * 商家id
     */
    private String mbmId;

    /**
     * 商品id
     */
    private String goodsId;

    /**
     * skuId
     */
    private String skuId;
    /**
     * 商品sku类型 S M L
     */
    private String skuValue;
    /**
     * 商品数量
     */
    private Integer quantity;
    /**
     * 是否存在库存不足
     */
    private boolean lowStock;
    /**
     * 商品属性
     */
    private BsGoodsVO bsGoodsVO;
    /**
     * stock 预售库存实体类
     */
    private WmStockVO wmStockVO;

    /**
     * 同商铺商品集合
     */
    private List<BsGoodsCartVO> bsGoodsCartList;
    /**
     * 全部商品集合
     */
    private List<BsGoodsCartVO> goodsCartList;
    /**
     * 是否勾选
     */
    private boolean isChecked;

    /**
     * 是否被指定
     */
    private Integer isSelected;

    /**
     * 活动ID集合
     */
    private List<String> activityIdList;

    public Integer getQuantity() {
        // A null quantity reads as 0, so a total summed from getQuantity() skips unset entries
        // instead of throwing.
        if (quantity == null) return 0;
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getUserId() {
        if (userId == null) return "";
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMbmId() {
        if (mbmId == null) return "";
        return mbmId;
    }

    public void setMbmId(String mbmId) {
        this.mbmId = mbmId;
    }

    public String getGoodsId() {
        if (goodsId == null) return "";
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuId() {
        if (skuId == null) return "";
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuValue() {
        if (skuValue == null) return "";
        return skuValue;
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

    /**
     * There is no fallback here: a null goods object is returned as null.
     */
    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    public WmStockVO getWmStockVO() {
        // The substitute WmStockVO is created anew on each call and never stored, so values
        // written into it vanish; attach one with setWmStockVO first.
        if (wmStockVO == null) return new WmStockVO();
        return wmStockVO;
    }

    public void setWmStockVO(WmStockVO wmStockVO) {
        this.wmStockVO = wmStockVO;
    }

    public List<BsGoodsCartVO> getBsGoodsCartList() {
        // Both nested lists hold further BsGoodsCartVO objects. While the field is null, each call
        // returns a new empty list, so getBsGoodsCartList().add(item) still leaves the list empty
        // on the next read.
        if (bsGoodsCartList == null) return new ArrayList<>();
        return bsGoodsCartList;
    }

    public void setBsGoodsCartList(List<BsGoodsCartVO> bsGoodsCartList) {
        this.bsGoodsCartList = bsGoodsCartList;
    }

    public List<BsGoodsCartVO> getGoodsCartList() {
        if (goodsCartList == null) return new ArrayList<>();
        return goodsCartList;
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

    /**
     * Unlike the boolean isChecked, this flag is an Integer and reads as 0 when null.
     */
    public Integer getIsSelected() {
        if (isSelected == null) return 0;
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Activity ids follow the same rule: a null field gives a fresh, unstored empty list.
     */
    public List<String> getActivityIdList() {
        if (activityIdList == null) return new ArrayList<>();
        return activityIdList;
    }

    public void setActivityIdList(List<String> activityIdList) {
        this.activityIdList = activityIdList;
    }
}
