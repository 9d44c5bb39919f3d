/*
 * Carries one goods record: identifiers, texts, images, a base price, six lettered level prices, a
 * generic level price, sales and return counts, and nested lists of stock, images, properties,
 * materials and condition ids. Most getters replace an unset field with a default instead of null.
 * getMbpPrice, getMbpLevelTitle and getMbpOldPrice each branch on the user level letter, and for F
 * also on whether the id equals "1". Together they give the price to show, its label and the older
 * price shown beside it for one user.
 */
package com.elrovia.mb.core.vo;

import com.elrovia.mb.utils.Prefer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BsGoodsVO extends BaseVO implements Serializable {

    /** 版本号 */
    private Integer version;

    /** 商品id */
    private String goodsId;

    /** 优惠券id */
    private String couponId;

    /** 类目ID */
    private String catId;

    /** 小程序ID */
    private String mbmId;

    /** 标题 */
    private String title;

    /** 子标题 */
    private String subTitle;

    /** 货号 */
    private String goodsNo;

    /** 商品列表图 */
    private String cover;

    /** 首页展示 */
    private String showHome;

    /** 图文说明 */
    private String content;

    /** 商品价格 */
    private BigDecimal price;

    /** 等级价 */
    private BigDecimal levelPrice;

    /** A级会员 */
    private BigDecimal levelAPrice;

    /** B级会员 */
    private BigDecimal levelBPrice;

    /** C级会员 */
    private BigDecimal levelCPrice;

    /** D级会员 */
    private BigDecimal levelDPrice;
    
    /** E级会员 */
    private BigDecimal levelEPrice;
    
    /** F级会员 */
    private BigDecimal levelFPrice;

    /** 重量 */
    private Integer weight;

    /** 状态 */
    private Integer status;

    /** 关注状态 */
    private Integer followStatus;

    /** 运费模板 */
    private Integer freightTemp;

    /** 是否支持七天无理由退货 */
    private Integer isSevenNoReason;
    /** 已购数量 */
    private Integer goodsCount;
    /** 退货数量 */
    private Integer returnCount;
    /** 退货中数量 */
    private Integer returningCount;

    /** 是否为兑换商品 */
    private Integer isRedeem;

    /** 兑换编号 */
    private String redeemNumber;

    /** 最大可抵扣积分 */
    private String maxDeductionPoints;

    /** 退货状态 */
    private Integer returnStatus;
    /** 商品销量 */
    private Integer sales;
    /** 商品虚拟销量 */
    private Integer fakeSales;
    /** 所需积分 */
    private Integer requiredSeed;

    /** SKU ID  */
    private String skuId;

    /** SKU值  */
    private String skuValue;

    /** 列表图片1:1 */
    private String squareCover;

    /** 图片 */
    private String goodsImage;

    /** 一键下单SKU参数  */
    private String itemId;

    /** 给用户推荐的SKU值  */
    private String guessSkuValue;

    /** 分类实体类 */
    private BsGoodsCatVO bsGoodsCatVO;

    /** 是否显示价格列表按钮 */
    private boolean showPriceListBtn;

    /** 是否显示更多 */
    private boolean isShowMore;

    /** 仓库库存List */
    private List<WmStockVO> wmStockVOList;

    /** 商品图片List */
    private List<BsGoodsImageVO> bsGoodsImageVOList;

    /** 详情属性List */
    private List<BsGoodsCatPropVO> bsGoodsCatPropVOList;

    /** 素材List */
    private List<MbpMaterialVO> mbpMaterialVOList;

    /** 活动条件ID */
    private List<String> conditionIdList;


    public Integer getVersion() {
        // version, isRedeem, weight, freightTemp, the category object and returnStatus are
        // returned as stored and may be null, unlike most other getters here.
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public BigDecimal getPrice() {
        // A null price reads as BigDecimal.ZERO, so comparisons and sums on it do not throw.
        // getMbpOldPrice relies on this for its base-price cases.
        return price == null ? BigDecimal.ZERO : price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getIsRedeem() {
        return isRedeem;
    }

    public void setIsRedeem(Integer isRedeem) {
        this.isRedeem = isRedeem;
    }

    public Integer getStatus() {
        // An unset status reads as 3 rather than null, so callers comparing status see that value
        // whenever none was loaded.
        return status == null ? 3 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFollowStatus() {
        return followStatus == null ? 0 : followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getFreightTemp() {
        return freightTemp;
    }

    public void setFreightTemp(Integer freightTemp) {
        this.freightTemp = freightTemp;
    }

    public BigDecimal getLevelAPrice() {
        // Each lettered price, A to F, reads as zero when unset. As a result, getMbpPrice returns
        // 0 for a level whose price was never filled in rather than failing.
        return levelAPrice == null ? BigDecimal.ZERO : levelAPrice;
    }

    public void setLevelAPrice(BigDecimal levelAPrice) {
        this.levelAPrice = levelAPrice;
    }

    public BigDecimal getLevelBPrice() {
        return levelBPrice == null ? BigDecimal.ZERO : levelBPrice;
    }

    public void setLevelBPrice(BigDecimal levelBPrice) {
        this.levelBPrice = levelBPrice;
    }

    public BigDecimal getLevelCPrice() {
        return levelCPrice == null ? BigDecimal.ZERO : levelCPrice;
    }

    public void setLevelCPrice(BigDecimal levelCPrice) {
        this.levelCPrice = levelCPrice;
    }

    public BigDecimal getLevelDPrice() {
        return levelDPrice == null ? BigDecimal.ZERO : levelDPrice;
    }

    public void setLevelDPrice(BigDecimal levelDPrice) {
        this.levelDPrice = levelDPrice;
    }

    public BigDecimal getLevelEPrice() {
        return levelEPrice == null ? BigDecimal.ZERO : levelEPrice;
    }

    public void setLevelEPrice(BigDecimal levelEPrice) {
        this.levelEPrice = levelEPrice;
    }

    public BigDecimal getLevelFPrice() {
        return levelFPrice == null ? BigDecimal.ZERO : levelFPrice;
    }

    public void setLevelFPrice(BigDecimal levelFPrice) {
        this.levelFPrice = levelFPrice;
    }

    public BsGoodsCatVO getBsGoodsCatVO() {
        return bsGoodsCatVO;
    }

    public void setBsGoodsCatVO(BsGoodsCatVO bsGoodsCatVO) {
        this.bsGoodsCatVO = bsGoodsCatVO;
    }

    public Integer getSales() {
        // Both sales and fakeSales read as 0 when unset, so adding them together needs no null
        // check.
        return sales == null ? 0 : sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public Integer getFakeSales() {
        return fakeSales == null ? 0 : fakeSales;
    }

    public void setFakeSales(Integer fakeSales) {
        this.fakeSales = fakeSales;
    }

    public Integer getIsSevenNoReason() {
        return isSevenNoReason == null ? 0 : isSevenNoReason;
    }

    public void setIsSevenNoReason(Integer isSevenNoReason) {
        this.isSevenNoReason = isSevenNoReason;
    }

    public Integer getGoodsCount() {
        return goodsCount == null ? 0 : goodsCount;
    }

    public void setGoodsCount(Integer goodsCount) {
        this.goodsCount = goodsCount;
    }

    public Integer getReturnCount() {
        return returnCount == null ? 0 : returnCount;
    }

    public void setReturnCount(Integer returnCount) {
        this.returnCount = returnCount;
    }

    public Integer getReturningCount() {
        return returningCount == null ? 0 : returningCount;
    }

    public void setReturningCount(Integer returningCount) {
        this.returningCount = returningCount;
    }

    public Integer getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(Integer returnStatus) {
        this.returnStatus = returnStatus;
    }

    public Integer getRequiredSeed() {
        return requiredSeed == null ? 0 : requiredSeed;
    }

    public void setRequiredSeed(Integer requiredSeed) {
        this.requiredSeed = requiredSeed;
    }

    public BigDecimal getLevelPrice() {
        // Defaults to zero like the lettered prices, but getMbpPrice never reads it; that method
        // picks only among the A to F prices.
        return levelPrice == null ? BigDecimal.ZERO : levelPrice;
    }

    public void setLevelPrice(BigDecimal levelPrice) {
        this.levelPrice = levelPrice;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public boolean isShowPriceListBtn() {
        return showPriceListBtn;
    }

    public void setShowPriceListBtn(boolean showPriceListBtn) {
        this.showPriceListBtn = showPriceListBtn;
    }

    public String getCatId() {
        // String getters return an empty string for an unset value, so callers can call equals or
        // isEmpty on the result directly.
        return catId == null ? "" : catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getMbmId() {
        return mbmId == null ? "" : mbmId;
    }

    public void setMbmId(String mbmId) {
        this.mbmId = mbmId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsNo() {
        return goodsNo == null ? "" : goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRedeemNumber() {
        return redeemNumber == null ? "" : redeemNumber;
    }

    public void setRedeemNumber(String redeemNumber) {
        this.redeemNumber = redeemNumber;
    }

    public String getMaxDeductionPoints() {
        return maxDeductionPoints == null ? "" : maxDeductionPoints;
    }

    public void setMaxDeductionPoints(String maxDeductionPoints) {
        this.maxDeductionPoints = maxDeductionPoints;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowHome() {
        return showHome == null ? "" : showHome;
    }

    public void setShowHome(String showHome) {
        this.showHome = showHome;
    }

    public List<WmStockVO> getWmStockVOList() {
        // Each list getter returns a new empty list whenever the field is unset. That list is not
        // stored, so adding to it changes nothing on this object until a list has been set.
        return wmStockVOList == null ? new ArrayList<>() : wmStockVOList;
    }

    public void setWmStockVOList(List<WmStockVO> wmStockVOList) {
        this.wmStockVOList = wmStockVOList;
    }

    public List<BsGoodsImageVO> getBsGoodsImageVOList() {
        return bsGoodsImageVOList == null ? new ArrayList<>() : bsGoodsImageVOList;
    }

    public void setBsGoodsImageVOList(List<BsGoodsImageVO> bsGoodsImageVOList) {
        this.bsGoodsImageVOList = bsGoodsImageVOList;
    }

    public List<BsGoodsCatPropVO> getBsGoodsCatPropVOList() {
        return bsGoodsCatPropVOList == null ? new ArrayList<>() : bsGoodsCatPropVOList;
    }

    public void setBsGoodsCatPropVOList(List<BsGoodsCatPropVO> bsGoodsCatPropVOList) {
        this.bsGoodsCatPropVOList = bsGoodsCatPropVOList;
    }

    public List<MbpMaterialVO> getMbpMaterialVOList() {
        return mbpMaterialVOList == null ? new ArrayList<>() : mbpMaterialVOList;
    }

    public void setMbpMaterialVOList(List<MbpMaterialVO> mbpMaterialVOList) {
        this.mbpMaterialVOList = mbpMaterialVOList;
    }

    public String getSkuValue() {
        return skuValue == null ? "" : skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    public String getSkuId() {
        return skuId == null ? "" : skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getItemId() {
        return itemId == null ? "" : itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getGoodsImage() {
        return goodsImage == null ? "" : goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getSquareCover() {
        return squareCover == null ? "" : squareCover;
    }

    public void setSquareCover(String squareCover) {
        this.squareCover = squareCover;
    }

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGuessSkuValue() {
        return guessSkuValue == null ? "" : guessSkuValue;
    }

    public void setGuessSkuValue(String guessSkuValue) {
        this.guessSkuValue = guessSkuValue;
    }

    public String getCouponId() {
        return couponId == null ? "" : couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public List<String> getConditionIdList() {
        return conditionIdList == null ? new ArrayList<>() : conditionIdList;
    }

    public void setConditionIdList(List<String> conditionIdList) {
        this.conditionIdList = conditionIdList;
    }

    /**
     * 按商家和用户等级获取商品价格
     *  商家id为"1"且用户等级为F时，取D级会员价
     */
    public BigDecimal getMbpPrice(String mbpId, String userLevel) {
        BigDecimal price;
        // Switching on a null userLevel throws NullPointerException. Any value outside the
        // upper-case letters A to F, such as a lowercase letter, falls to default and gets the F
        // price.
        switch (userLevel) {
            case "A":
                // For example, userLevel "B" with levelBPrice 88.00 returns 88.00; with
                // levelBPrice unset it returns 0 through the getter default.
                price = getLevelAPrice();
                break;
            case "B":
                price = getLevelBPrice();
                break;
            case "C":
                price = getLevelCPrice();
                break;
            case "D":
                price = getLevelDPrice();
                break;
            case "E":
                price = getLevelEPrice();
                break;
            case "F":
                // mbpId is only read in this branch, so a null mbpId throws here but goes
                // unchecked for every other level. For example, "F" with mbpId "1" returns
                // levelDPrice, while "F" with mbpId "2" returns levelFPrice.
                if (mbpId.equals("1")) {
                    price = getLevelDPrice();
                } else {
                    price = getLevelFPrice();
                }
                break;
            default:
                price = getLevelFPrice();
                break;
        }
        return price;
    }

    public BigDecimal getMbpPrice(String userLevel) {
        // Takes the id from the Prefer singleton and passes it as mbpId, so the result depends on
        // what that shared instance holds at call time.
        return getMbpPrice(Prefer.getInstance().getIsSuperVip(), userLevel);
    }

    /**
     * 获取mbp商家商品对应等级展示文字
     */
    public String getMbpLevelTitle(int level, String mbpId, String userLevel) {
        String title;
        // level is only consulted for F and for unknown letters; A to E get 零售价 whatever level is.
        switch (userLevel) {
            case "A":
            case "B":
            case "C":
            case "D":
            case "E":
                title = "零售价";
                break;
            case "F":
                if (mbpId.equals("1")) {
                    // For example, userLevel "F" with mbpId "1" gives 超级会员价 when level is 1 and
                    // 会员价 for any other level. With a different id the same levels give 会员价 and
                    // 零售价.
                    title = level == 1 ? "超级会员价" : "会员价";
                } else {
                    title = level == 1 ? "会员价" : "零售价";
                }
                break;
            default:
                title = level == 1 ? "会员价" : "零售价";
                break;
        }
        return title;
    }

    /**
     * 获取mbp商家商品对应等级的旧价格
     */
    public BigDecimal getMbpOldPrice(String mbpId, String userLevel) {
        BigDecimal oldPrice;
        // Only F with mbpId "1" shows levelFPrice as the old price. Every other case, including
        // unknown letters, shows the base price, which reads as 0 when unset.
        switch (userLevel) {
            case "F":
                if (mbpId.equals("1")) {
                    // For the same inputs, getMbpPrice returns levelDPrice, so the displayed pair
                    // is the D price as current against the F price as old.
                    oldPrice = getLevelFPrice();
                } else {
                    oldPrice = getPrice();
                }
                break;
            default:
                oldPrice = getPrice();
                break;
        }
        return oldPrice;
    }
}
