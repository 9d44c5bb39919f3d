/*
 * Holds one order line: goods, SKU, counts, amounts, return progress, per-level prices and a
 * second "guess" set of goods, stock, SKU and image data. Almost every getter swaps a null field
 * for a neutral value: zero for BigDecimal and Integer, "" for String, a new empty object for the
 * nested VOs. Code reading the item can then chain calls or do arithmetic without null checks. The
 * exceptions are returnStatus, the six lettered level prices and guessWmStockVO, which come back
 * exactly as set. No getter writes its fallback into the field.
 */
package com.elrovia.mb.core.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class BsOrderItemVO extends BaseVO implements Serializable {

    private String orderId;

    private String goodsId;

    private String snapGoodsId;

    private String skuValue;

    private String skuId;

    /**
     * Stored as a String while returnCount and returningCount are Integers, so code that needs the
     * count as a number must parse it and must expect "" when nothing was set.
     */
    private String goodsCount;

    private BigDecimal price;

    private BigDecimal totalAmount;

    /**
     * Text, unlike the BigDecimal price and totalAmount, so arithmetic with the other amounts
     * first needs a parse that copes with "".
     */
    private String payAmount;

    private String totalPoint;

    /**
     * Has no default, unlike returnCount below, so an unset status reaches callers as null.
     */
    private Integer returnStatus;

    private Integer returnCount;

    private String returnAmount;

    private BsGoodsVO bsGoodsVO;

    private Integer returningCount;

    /**
     * Only this level price falls back to zero; the lettered A to F prices below stay nullable.
     */
    private BigDecimal levelPrice;

    private BigDecimal levelAPrice;

    private BigDecimal levelBPrice;

    private BigDecimal levelCPrice;

    private BigDecimal levelDPrice;

    private BigDecimal levelEPrice;

    private BigDecimal levelFPrice;

    private Integer requiredSeed;

    /**
     * The guess fields mirror bsGoodsVO, wmStockVO, skuValue and goodsImage as a second,
     * independent goods record on the same line.
     */
    private BsGoodsVO guessBsGoodsVO;

    private String goodsTitle;

    private String goodsImage;

    private WmStockVO wmStockVO;

    private WmStockVO guessWmStockVO;

    private String guessSkuValue;

    private String guessGoodsImage;

    private Integer goodsLimitCount;

    /**
     * With price and totalAmount both unset, getPrice().multiply(...) and
     * getTotalAmount().add(...) work on BigDecimal.ZERO and yield zero instead of throwing.
     */
    public BigDecimal getPrice() {
        return this.price == null ? BigDecimal.ZERO : this.price ;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getTotalAmount() {
        return this.totalAmount == null ? BigDecimal.ZERO : this.totalAmount ;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(Integer returnStatus) {
        this.returnStatus = returnStatus;
    }

    /**
     * returnCount and returningCount both read 0 when unset, so a sum such as getReturnCount() +
     * getReturningCount() is safe to unbox; with returnCount 1 and returningCount unset it gives
     * 1.
     */
    public Integer getReturnCount() {
        return this.returnCount == null ? 0 : this.returnCount;
    }

    public void setReturnCount(Integer returnCount) {
        this.returnCount = returnCount;
    }

    /**
     * The empty BsGoodsVO is built fresh on each call and never stored, so values set on it are
     * lost and bsGoodsVO stays null until setBsGoodsVO is called.
     */
    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO == null ? new BsGoodsVO() : bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    public Integer getReturningCount() {
        return returningCount == null ? 0 : returningCount;
    }

    public void setReturningCount(Integer returningCount) {
        this.returningCount = returningCount;
    }

    public BigDecimal getLevelPrice() {
        return levelPrice == null ? BigDecimal.ZERO : levelPrice;
    }

    public void setLevelPrice(BigDecimal levelPrice) {
        this.levelPrice = levelPrice;
    }

    /**
     * Returns null when unset; compareTo or arithmetic on these A to F prices needs a null check
     * first, which getLevelPrice does not need.
     */
    public BigDecimal getLevelAPrice() {
        return levelAPrice;
    }

    public void setLevelAPrice(BigDecimal levelAPrice) {
        this.levelAPrice = levelAPrice;
    }

    public BigDecimal getLevelBPrice() {
        return levelBPrice;
    }

    public void setLevelBPrice(BigDecimal levelBPrice) {
        this.levelBPrice = levelBPrice;
    }

    public BigDecimal getLevelCPrice() {
        return levelCPrice;
    }

    public void setLevelCPrice(BigDecimal levelCPrice) {
        this.levelCPrice = levelCPrice;
    }

    public BigDecimal getLevelDPrice() {
        return levelDPrice;
    }

    public void setLevelDPrice(BigDecimal levelDPrice) {
        this.levelDPrice = levelDPrice;
    }

    public BigDecimal getLevelEPrice() {
        return levelEPrice;
    }

    public void setLevelEPrice(BigDecimal levelEPrice) {
        this.levelEPrice = levelEPrice;
    }

    public BigDecimal getLevelFPrice() {
        return levelFPrice;
    }

    public void setLevelFPrice(BigDecimal levelFPrice) {
        this.levelFPrice = levelFPrice;
    }

    public Integer getRequiredSeed() {
        return this.requiredSeed == null ? 0 : this.requiredSeed;
    }

    public void setRequiredSeed(Integer requiredSeed) {
        this.requiredSeed = requiredSeed;
    }

    /**
     * Same fallback as getBsGoodsVO: a new object each call, not kept in guessBsGoodsVO.
     */
    public BsGoodsVO getGuessBsGoodsVO() {
        return guessBsGoodsVO == null ? new BsGoodsVO() : guessBsGoodsVO;
    }

    public void setGuessBsGoodsVO(BsGoodsVO guessBsGoodsVO) {
        this.guessBsGoodsVO = guessBsGoodsVO;
    }

    /**
     * Unlike getWmStockVO, this one can return null.
     */
    public WmStockVO getGuessWmStockVO() {
        return guessWmStockVO;
    }

    public void setGuessWmStockVO(WmStockVO guessWmStockVO) {
        this.guessWmStockVO = guessWmStockVO;
    }

    public String getOrderId() {
        return this.orderId == null ? "" : this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsId() {
        return this.goodsId == null ? "" : this.goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSnapGoodsId() {
        return this.snapGoodsId == null ? "" : this.snapGoodsId;
    }

    public void setSnapGoodsId(String snapGoodsId) {
        this.snapGoodsId = snapGoodsId;
    }

    public String getSkuValue() {
        return this.skuValue == null ? "" : this.skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    public String getSkuId() {
        return this.skuId == null ? "" : this.skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsCount() {
        return this.goodsCount == null ? "" : this.goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getPayAmount() {
        return this.payAmount == null ? "" : this.payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getTotalPoint() {
        return this.totalPoint == null ? "" : this.totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getReturnAmount() {
        return returnAmount == null ? "" : returnAmount;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getGoodsImage() {
        return this.goodsImage == null ? "" : this.goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsTitle() {
        return this.goodsTitle == null ? "" : this.goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGuessSkuValue() {
        return this.guessSkuValue == null ? "" : this.guessSkuValue;
    }

    public void setGuessSkuValue(String guessSkuValue) {
        this.guessSkuValue = guessSkuValue;
    }

    public String getGuessGoodsImage() {
        return this.guessGoodsImage == null ? "" : this.guessGoodsImage;
    }

    public void setGuessGoodsImage(String guessGoodsImage) {
        this.guessGoodsImage = guessGoodsImage;
    }

    /**
     * Falls back to a new, unstored WmStockVO, so callers can read its fields directly but must
     * call setWmStockVO to keep changes.
     */
    public WmStockVO getWmStockVO() {
        return wmStockVO == null ? new WmStockVO() : wmStockVO;
    }

    public void setWmStockVO(WmStockVO wmStockVO) {
        this.wmStockVO = wmStockVO;
    }

    /**
     * An unset limit reads as 0, so code cannot tell "no limit set" from a limit of zero.
     */
    public Integer getGoodsLimitCount() {
        return goodsLimitCount == null ? 0 : goodsLimitCount;
    }

    public void setGoodsLimitCount(Integer goodsLimitCount) {
        this.goodsLimitCount = goodsLimitCount;
    }
}
