/*
 * Represents one stock entry for a goods item: ids tying it to goods, property, category and
 * warehouse, stock and locked-stock counts, several price fields, a cover image, a remark and a
 * selection flag. Attached BsGoodsVO and MbpStockVO objects can ride along. Getters apply a null
 * default to most strings, the stock count and every BigDecimal price. Several ids, lockStock and
 * the attached objects return exactly what was set. Nothing here computes one field from another,
 * so prices and counts stay consistent only if callers set them together.
 */
package com.elrovia.mb.core.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Declares Serializable without a serialVersionUID, so the runtime computes one from the class
 * shape, and adding or removing members changes it.
 */
public class WmStockVO extends BaseVO implements Serializable {

    private BsGoodsVO bsGoodsVO;

    private MbpStockVO mbpStockVO;

    private String goodsId;

    private String stockNo;

    private String mbmId;

    /**
     * 当前库存总库存
     */
    private Integer stock;

    /**
     * 库存锁定量
     */
    private Integer lockStock;

    private String propId;

    private String propName;

    private String catId;

    /**
     * levelPrice, the six lettered level prices, and the string forms price and levelPriceStr are
     * independent fields. Setting one does not update the others.
     */
    private BigDecimal levelPrice;

    private String price;

    /**
     * 库存关联的商品正方形图片
     */
    private String squareCover;

    /**
     * 等级价格
     */
    private String levelPriceStr;

    /**
     * 主仓库id
     */
    private String mainWarehouseId;

    private String remark;

    /**
     * Primitive boolean, so it starts false and cannot be null. With the getter named isChooseed
     * and the setter setChooseed, the bean property name is chooseed.
     */
    private boolean isChooseed;

    private Integer requiredSeed;

    private BigDecimal levelFPrice;

    private BigDecimal levelEPrice;

    private BigDecimal levelDPrice;

    private BigDecimal levelCPrice;

    private BigDecimal levelBPrice;

    private BigDecimal levelAPrice;


    public String getGoodsId() {
        return this.goodsId==null? "" : this.goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMbmId() {
        return mbmId;
    }

    public void setMbmId(String mbmId) {
        this.mbmId = mbmId;
    }

    public String getPropId() {
        return this.propId==null? "" : this.propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public String getPropName() {
        return this.propName==null? "" : this.propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getStockNo() {
        return stockNo;
    }

    public void setStockNo(String stockNo) {
        this.stockNo = stockNo;
    }

    /**
     * Null reads as 0 here, but getLockStock below returns null for an unset lock. Arithmetic such
     * as stock minus lockStock therefore needs a null check on the lock side.
     */
    public Integer getStock() {
        return stock==null? 0 : stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getLockStock() {
        return lockStock;
    }

    public void setLockStock(Integer lockStock) {
        this.lockStock = lockStock;
    }

    public String getMainWarehouseId() {
        return mainWarehouseId;
    }

    public void setMainWarehouseId(String mainWarehouseId) {
        this.mainWarehouseId = mainWarehouseId;
    }

    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    public MbpStockVO getMbpStockVO() {
        return mbpStockVO;
    }

    public void setMbpStockVO(MbpStockVO mbpStockVO) {
        this.mbpStockVO = mbpStockVO;
    }

    public String getRemark() {
        return this.remark==null? "" : this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSquareCover() {
        return this.squareCover==null? "" : this.squareCover;
    }

    public void setSquareCover(String squareCover) {
        this.squareCover = squareCover;
    }

    /**
     * Null reads as BigDecimal.ZERO, so a missing price looks like a zero price to callers summing
     * or comparing values. The lettered level price getters below behave the same way.
     */
    public BigDecimal getLevelPrice() {
        return this.levelPrice==null? BigDecimal.ZERO : this.levelPrice;
    }

    public void setLevelPrice(BigDecimal levelPrice) {
        this.levelPrice = levelPrice;
    }

    public Integer getRequiredSeed() {
        return this.requiredSeed==null? 0 : requiredSeed;
    }

    public void setRequiredSeed(Integer requiredSeed) {
        this.requiredSeed = requiredSeed;
    }

    public String getLevelPriceStr() {
        return this.levelPriceStr==null? "" : this.levelPriceStr;
    }

    public void setLevelPriceStr(String levelPriceStr) {
        this.levelPriceStr = levelPriceStr;
    }

    public boolean isChooseed() {
        return isChooseed;
    }

    public void setChooseed(boolean chooseed) {
        isChooseed = chooseed;
    }

    public BigDecimal getLevelFPrice() {
        return this.levelFPrice==null? BigDecimal.ZERO : this.levelFPrice;
    }

    public void setLevelFPrice(BigDecimal levelFPrice) {
        this.levelFPrice = levelFPrice;
    }

    public BigDecimal getLevelCPrice() {
        return this.levelCPrice==null? BigDecimal.ZERO : this.levelCPrice;
    }

    public void setLevelCPrice(BigDecimal levelCPrice) {
        this.levelCPrice = levelCPrice;
    }

    public BigDecimal getLevelAPrice() {
        return this.levelAPrice==null? BigDecimal.ZERO : this.levelAPrice;
    }

    public void setLevelAPrice(BigDecimal levelAPrice) {
        this.levelAPrice = levelAPrice;
    }

    public BigDecimal getLevelBPrice() {
        return this.levelBPrice==null? BigDecimal.ZERO : this.levelBPrice;
    }

    public void setLevelBPrice(BigDecimal levelBPrice) {
        this.levelBPrice = levelBPrice;
    }

    public BigDecimal getLevelDPrice() {
        return this.levelDPrice==null? BigDecimal.ZERO : this.levelDPrice;
    }

    public void setLevelDPrice(BigDecimal levelDPrice) {
        this.levelDPrice = levelDPrice;
    }

    public BigDecimal getLevelEPrice() {
        return this.levelEPrice==null? BigDecimal.ZERO : this.levelEPrice;
    }

    public void setLevelEPrice(BigDecimal levelEPrice) {
        this.levelEPrice = levelEPrice;
    }

    /**
     * Price is a string that reads as empty when unset, unlike the BigDecimal prices, which read
     * as zero. Callers parsing it must handle the empty case.
     */
    public String getPrice() {
        return this.price==null? "" : this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
