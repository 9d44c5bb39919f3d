/*
 * Carries one order's data between layers: money fields, status codes, identifiers, buyer and
 * address objects, line items, child orders and display flags, with no logic beyond null handling.
 * Almost every getter substitutes a default when its field is null, so a caller reading through
 * getters rarely sees null. Amounts and counts read as "0" or 0, identifiers and dates read as "",
 * several codes read as 1, the status reads as "-1", and object or list fields read as a freshly
 * built empty instance. Ten reference-typed getters return the raw field instead and can yield
 * null. The fields themselves keep null, so Java serialization, which writes fields rather than
 * calling getters, preserves the unset state that the getters hide.
 */
package com.elrovia.mb.core.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in private fields reached through getter and setter pairs, and there is only the
 * implicit constructor. A new instance therefore starts with every field null or false, and the
 * getters supply the defaults.
 */
public class BsOrderVO extends BaseVO implements Serializable {

	/**
	 * Returns null when unset, unlike most getters here, so a caller doing arithmetic or an int
	 * comparison on it must guard against unboxing a null Integer.
	 */
	public Integer getParentId() {
		return parentId;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	private Integer parentId; //父级订单id
	/**
	 * Also returns null when unset, so getIsParent() == 1 throws NullPointerException on an unset
	 * order; Integer.valueOf(1).equals(getIsParent()) avoids the unboxing.
	 */
	public Integer getIsParent() {
		return isParent;
	}
	public void setIsParent(Integer isParent) {
		this.isParent = isParent;
	}
	
	private Integer isParent;//是否是父级订单,1-是父级

	private String shippingType;//配送方式(1-插码,2-组内转发)

	
	/**
	 * An unset shipping type reads as "1", so an order that never had the mode set is treated as
	 * the first mode in the field comment by any caller that uses the getter.
	 */
	public String getShippingType() {
		return shippingType == null ? "1" : shippingType;
	}

	public void setShippingType(String shippingType) {
		this.shippingType = shippingType;
	}

	private String couponId;	// 优惠券id
	
	public String getCouponId() {
		// With no coupon set this reads as "0" rather than "", so a caller testing for "no coupon"
		// should compare with "0"; the field itself still holds null.
		return couponId==null?"0":couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}


	private String payAmount;// 支付金额（实付金额）
	/**
	 * Amounts are kept as Strings, and the "0" default keeps them parseable: new
	 * BigDecimal(getPayAmount()) yields 0 for an unset amount instead of throwing on null.
	 */
	public String getPayAmount() {
		return payAmount==null?"0":payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}


	private String freight;// 运费



	/**
	 * Uses the same "0" default as the payment amount, so freight can be parsed and added to it
	 * without a null check.
	 */
	public String getFreight() {
		return freight==null?"0":freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}


	// 积分抵扣
	private BigDecimal pointsDeduction;



	/**
	 * Unlike the String amounts, this one is a BigDecimal and defaults to BigDecimal.ZERO, so it
	 * can go straight into add or subtract calls.
	 */
	public BigDecimal getPointsDeduction() {
		return pointsDeduction==null?BigDecimal.ZERO:pointsDeduction;
	}

	public void setPointsDeduction(BigDecimal pointsDeduction) {
		this.pointsDeduction = pointsDeduction;
	}

	private Integer orderCount;
	/**
	 * The 0 default means unboxing the result is always safe.
	 */
	public Integer getOrderCount() {
		return orderCount == null ? 0 : orderCount;
	}
	public void setOrderCount(Integer orderCount) {
		this.orderCount = orderCount;
	}

	private String orderAmount;
	public String getOrderAmount() {
		return orderAmount == null ? "0" : orderAmount;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	
	private String orderStatus;//订单状态
	public String getOrderStatus() {
		// An unset status reads as "-1", not the "" that most other String fields return, so
		// callers see "-1" for an order whose status was never set.
		return orderStatus == null ? "-1" : orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}


	/**
	 * 订单类型"1 普通订单,2从顾问列表下的订单,3上级顾问 下的订单"
	 */
	private Integer orderSource;
	public Integer getOrderSource() {
		// Defaults to 1, the first value listed in the field comment, so an unset order counts as
		// that type.
		return orderSource == null ? 1 : orderSource;
	}

	public void setOrderSource(Integer orderSource) {
		this.orderSource = orderSource;
	}


	private MbpUserVO buyMbpUserVO;

	private MbcUserVO mbcUserVO;
	
	private List<BsOrderItemVO> orderItemVOList;

	private List<BsOrderSubmitChainVO> bsOrderSubmitChainVOList;

	private BsOrderSubmitChainVO bsOrderSubmitChainVO;
	
	
	private MbpUserVO mbpUserVO;
	

	
	private MbAddressVO mbAddressVO;

	private List<BsOrderVO> orderVOList;

	/**
	 * While the field is null, each call builds a new empty object and does not store it. Values
	 * set on that result are lost, so call setBuyMbpUserVO first when filling in the buyer.
	 */
	public MbpUserVO getBuyMbpUserVO() {
		return buyMbpUserVO == null ? new MbpUserVO() :  buyMbpUserVO;
	}

	public void setBuyMbpUserVO(MbpUserVO buyMbpUserVO) {
		this.buyMbpUserVO = buyMbpUserVO;
	}

	public MbcUserVO getMbcUserVO() {
		return mbcUserVO == null ? new MbcUserVO() : mbcUserVO;
	}

	public void setMbcUserVO(MbcUserVO mbcUserVO) {
		this.mbcUserVO = mbcUserVO;
	}

	/**
	 * Lists follow the same pattern: the empty ArrayList returned while the field is null is not
	 * kept. getOrderItemVOList().add(item) on a fresh order therefore leaves the field null, so
	 * assign a list through the setter before adding to it.
	 */
	public List<BsOrderItemVO> getOrderItemVOList() {
		return orderItemVOList == null ? new ArrayList<>():orderItemVOList;
	}

	public void setOrderItemVOList(List<BsOrderItemVO> orderItemVOList) {
		this.orderItemVOList = orderItemVOList;
	}

	public List<BsOrderSubmitChainVO> getBsOrderSubmitChainVOList() {
		return bsOrderSubmitChainVOList == null ? new ArrayList<BsOrderSubmitChainVO>() :bsOrderSubmitChainVOList;
	}

	public void setBsOrderSubmitChainVOList(List<BsOrderSubmitChainVO> bsOrderSubmitChainVOList) {
		this.bsOrderSubmitChainVOList = bsOrderSubmitChainVOList;
	}

	public BsOrderSubmitChainVO getBsOrderSubmitChainVO() {
		return bsOrderSubmitChainVO == null ? new BsOrderSubmitChainVO() : bsOrderSubmitChainVO;
	}

	public void setBsOrderSubmitChainVO(BsOrderSubmitChainVO bsOrderSubmitChainVO) {
		this.bsOrderSubmitChainVO = bsOrderSubmitChainVO;
	}

	/**
	 * There is no default here, unlike getBuyMbpUserVO, so this can return null even though both
	 * fields have the same type.
	 */
	public MbpUserVO getMbpUserVO() {
		return mbpUserVO;
	}

	public void setMbpUserVO(MbpUserVO mbpUserVO) {
		this.mbpUserVO = mbpUserVO;
	}

	public MbAddressVO getMbAddressVO() {
		return mbAddressVO == null ? new MbAddressVO() : mbAddressVO;
	}

	public void setMbAddressVO(MbAddressVO mbAddressVO) {
		this.mbAddressVO = mbAddressVO;
	}


	/**
	 * Returns null when unset. The list holds instances of this same class, so a parent order can
	 * carry its child orders here alongside parentId and isParent.
	 */
	public List<BsOrderVO> getOrderVOList() {
		return orderVOList;
	}

	public void setOrderVOList(List<BsOrderVO> orderVOList) {
		this.orderVOList = orderVOList;
	}

	private Integer submitChainStatus;
	/**
	 * An unset chain status reads as 0.
	 */
	public Integer getSubmitChainStatus() {
		return submitChainStatus == null ? 0 : submitChainStatus;
	}
	public void setSubmitChainStatus(Integer submitChainStatus) {
		this.submitChainStatus = submitChainStatus;
	}

	private List<BsGoodsVO> items;

	/**
	 * Returns a new, unstored empty list while the field is null, as with the item list above.
	 */
	public List<BsGoodsVO> getItems() {
		return items==null?new ArrayList<>():items;
	}

	public void setItems(List<BsGoodsVO> items) {
		this.items = items;
	}

	/**
	 * This is a primitive, so an order starts with false and there is no null case.
	 */
	private boolean canReturn;

	public boolean isCanReturn() {
		return canReturn;
	}

	public void setCanReturn(boolean canReturn) {
		this.canReturn = canReturn;
	}

	private Integer orderType; //订单类型:0 游币充值 1 商品订单 2 服务订单 100 SVip订单

	public Integer getOrderType() {
		// Defaults to 1, the goods-order code in the field comment.
		return orderType == null ? 1 : orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	private String serviceCharge; //手续费

	public String getServiceCharge() {
		return serviceCharge == null ? "0" : serviceCharge;
	}

	public void setServiceCharge(String serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	private String lowStockNotice; //低库存提示语 空则未采取低库存策略

	/**
	 * Because the default is "", an unset notice reads the same as the no-strategy case described
	 * on the field.
	 */
	public String getLowStockNotice() {
		return lowStockNotice == null ? "" : lowStockNotice;
	}

	public void setLowStockNotice(String lowStockNotice) {
		this.lowStockNotice = lowStockNotice;
	}


	/**
	 * Kept separately from lowStockNotice, and nothing here keeps the two in step, so setting one
	 * does not update the other.
	 */
	private boolean lowStock;

	public boolean isLowStock() {
		return lowStock;
	}

	public void setLowStock(boolean lowStock) {
		this.lowStock = lowStock;
	}

	private String goodsCount;


	/**
	 * This count is a String with a "0" default, unlike orderCount, which is an Integer.
	 */
	public String getGoodsCount() {
		return goodsCount == null ? "0" : goodsCount;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

    //快递信息
	private MbpGrabSheetLogisticsVO mbpGrabSheetLogisticsVO;

	/**
	 * Returns null when no logistics data was set, so callers must null-check before reading from
	 * it.
	 */
	public MbpGrabSheetLogisticsVO getMbpGrabSheetLogisticsVO() {
		return mbpGrabSheetLogisticsVO;
	}

	public void setMbpGrabSheetLogisticsVO(MbpGrabSheetLogisticsVO mbpGrabSheetLogisticsVO) {
		this.mbpGrabSheetLogisticsVO = mbpGrabSheetLogisticsVO;
	}

	/**
	 * 订单来源"1-正常订单,2-获取说说"
	 */
	private Integer orderFrom;

	public Integer getOrderFrom() {
		// An unset origin reads as 1, the first value in the field comment.
		return orderFrom == null ? 1 : orderFrom;
	}

	public void setOrderFrom(Integer orderFrom) {
		this.orderFrom = orderFrom;
	}

	private BsRedPacketVO bsRedPacketVO;

	public BsRedPacketVO getBsRedPacketVO() {
		return bsRedPacketVO;
	}

	public void setBsRedPacketVO(BsRedPacketVO bsRedPacketVO) {
		this.bsRedPacketVO = bsRedPacketVO;
	}

	//是否显示优惠券
	private boolean isShowCoupon;

	/**
	 * Because the field is is-prefixed, the pair isShowCoupon/setShowCoupon gives the JavaBeans
	 * property name showCoupon, not isShowCoupon.
	 */
	public boolean isShowCoupon() {
		return isShowCoupon;
	}

	public void setShowCoupon(boolean showCoupon) {
		isShowCoupon = showCoupon;
	}

	//该用户当前可抵扣果实数量
	private Integer canUseSeedDeduction;

	/**
	 * Defaults to 0. Nothing here caps seedDeduction at this value, so any such limit has to be
	 * applied by callers.
	 */
	public Integer getCanUseSeedDeduction() {
		return canUseSeedDeduction == null ? 0 : canUseSeedDeduction;
	}

	public void setCanUseSeedDeduction(Integer canUseSeedDeduction) {
		this.canUseSeedDeduction = canUseSeedDeduction;
	}


    //当前抵扣果实数量
	private Integer seedDeduction;

	public Integer getSeedDeduction() {
		return seedDeduction == null ? 0 : seedDeduction;
	}

	public void setSeedDeduction(Integer seedDeduction) {
		this.seedDeduction = seedDeduction;
	}

	private List<BsOrderItemVO> repurchaseList;

	public List<BsOrderItemVO> getRepurchaseList() {
		// Returns null when unset, unlike the other item list, which returns an empty list.
		return repurchaseList;
	}

	public void setRepurchaseList(List<BsOrderItemVO> repurchaseList) {
		this.repurchaseList = repurchaseList;
	}

	private List<MbpPhysicalStoreVO> mbpPhysicalStoreVOList;

	public List<MbpPhysicalStoreVO> getMbpPhysicalStoreVOList() {
		// Returns a new, unstored empty list while the field is null.
		return mbpPhysicalStoreVOList == null ? new ArrayList<>() : mbpPhysicalStoreVOList;
	}

	public void setMbpPhysicalStoreVOList(List<MbpPhysicalStoreVO> mbpPhysicalStoreVOList) {
		this.mbpPhysicalStoreVOList = mbpPhysicalStoreVOList;
	}

	private Integer asyncReq;

	public Integer getAsyncReq() {
		// Returns null when unset, with no default.
		return asyncReq;
	}

	public void setAsyncReq(Integer asyncReq) {
		this.asyncReq = asyncReq;
	}

	private MbCouponRecoredVO mbCouponRecoredVO;

	public MbCouponRecoredVO getMbCouponRecoredVO() {
		return mbCouponRecoredVO;
	}

	public void setMbCouponRecoredVO(MbCouponRecoredVO mbCouponRecoredVO) {
		this.mbCouponRecoredVO = mbCouponRecoredVO;
	}

	private String mbmId;

	/**
	 * From here through getBizKey, every String getter returns "" when its field is unset. A null
	 * check on these results never fires, so test with isEmpty() instead.
	 */
	public String getMbmId() {
		return mbmId == null ? "" : mbmId;
	}

	public void setMbmId(String mbmId) {
		this.mbmId = mbmId;
	}

	private String mbpId;

	public String getMbpId() {
		return mbpId == null ? "" : mbpId;
	}

	public void setMbpId(String mbpId) {
		this.mbpId = mbpId;
	}

	private String storeId;

	public String getStoreId() {
		return storeId == null ? "" : storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	private String mbcId;

	public String getMbcId() {
		return mbcId == null ? "" : mbcId;
	}

	public void setMbcId(String mbcId) {
		this.mbcId = mbcId;
	}

	private String orderNo;

	public String getOrderNo() {
		return orderNo == null ? "" : orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	private String warehouseId;

	public String getWarehouseId() {
		return warehouseId == null ? "" : warehouseId;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	private String tradeType;

	public String getTradeType() {
		return tradeType == null ? "" : tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	private String dropShippingId;

	public String getDropShippingId() {
		return dropShippingId == null ? "" : dropShippingId;
	}

	public void setDropShippingId(String dropShippingId) {
		this.dropShippingId = dropShippingId;
	}

	private String addressId;

	public String getAddressId() {
		return addressId == null ? "" : addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	private String provinceId;

	public String getProvinceId() {
		return provinceId == null ? "" : provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	private String invoiceId;

	public String getInvoiceId() {
		return invoiceId == null ? "" : invoiceId;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	private String returnStatus;

	public String getReturnStatus() {
		return returnStatus == null ? "" : returnStatus;
	}

	public void setReturnStatus(String returnStatus) {
		this.returnStatus = returnStatus;
	}

	private String returnAmount;

	/**
	 * The default here is "", not "0" as for payAmount, so new BigDecimal(getReturnAmount())
	 * throws NumberFormatException on an unset value.
	 */
	public String getReturnAmount() {
		return returnAmount == null ? "" : returnAmount;
	}

	public void setReturnAmount(String returnAmount) {
		this.returnAmount = returnAmount;
	}

	private String returnType;

	public String getReturnType() {
		return returnType == null ? "" : returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	private String payDate;

	/**
	 * Dates are held as Strings and read as "" when unset, so they must be parsed before any
	 * comparison by time.
	 */
	public String getPayDate() {
		return payDate == null ? "" : payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	private String sendDate;

	public String getSendDate() {
		return sendDate == null ? "" : sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	private String finishDate;

	public String getFinishDate() {
		return finishDate == null ? "" : finishDate;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	private String closeReason;

	public String getCloseReason() {
		return closeReason == null ? "" : closeReason;
	}

	public void setCloseReason(String closeReason) {
		this.closeReason = closeReason;
	}

	private String lastWsSyncTime;

	public String getLastWsSyncTime() {
		return lastWsSyncTime == null ? "" : lastWsSyncTime;
	}

	public void setLastWsSyncTime(String lastWsSyncTime) {
		this.lastWsSyncTime = lastWsSyncTime;
	}

	private String orderStatusStr;

	public String getOrderStatusStr() {
		return orderStatusStr == null ? "" : orderStatusStr;
	}

	public void setOrderStatusStr(String orderStatusStr) {
		this.orderStatusStr = orderStatusStr;
	}

	private String hasSettlement;

	public String getHasSettlement() {
		return hasSettlement == null ? "" : hasSettlement;
	}

	public void setHasSettlement(String hasSettlement) {
		this.hasSettlement = hasSettlement;
	}

	private String hasSplit;

	public String getHasSplit() {
		return hasSplit == null ? "" : hasSplit;
	}

	public void setHasSplit(String hasSplit) {
		this.hasSplit = hasSplit;
	}

	private String hasSubmitEdb;

	public String getHasSubmitEdb() {
		return hasSubmitEdb == null ? "" : hasSubmitEdb;
	}

	public void setHasSubmitEdb(String hasSubmitEdb) {
		this.hasSubmitEdb = hasSubmitEdb;
	}

	private String isOutStock;

	public String getIsOutStock() {
		// Held as a String, so the getter is getIsOutStock rather than isOutStock, and an unset
		// value reads as "" rather than false.
		return isOutStock == null ? "" : isOutStock;
	}

	public void setIsOutStock(String isOutStock) {
		this.isOutStock = isOutStock;
	}

	private String submitName;
	public String getSubmitName() {
		return submitName == null ? "" : submitName;
	}

	public void setSubmitName(String submitName) {
		this.submitName = submitName;
	}

	// 普通会员、店主
	private String submitChainMemberLevel;
	public String getSubmitChainMemberLevel() {
		return submitChainMemberLevel == null ? "" : submitChainMemberLevel;
	}

	public void setSubmitChainMemberLevel(String submitChainMemberLevel) {
		this.submitChainMemberLevel = submitChainMemberLevel;
	}

	// 非超级会员、超级会员
	private String isSuperVip;

	public String getIsSuperVip() {
		return isSuperVip == null ? "" : isSuperVip;
	}

	public void setIsSuperVip(String isSuperVip) {
		this.isSuperVip = isSuperVip;
	}

	private String grabDate;

	public String getGrabDate() {
		return grabDate == null ? "" : grabDate;
	}

	public void setGrabDate(String grabDate) {
		this.grabDate = grabDate;
	}

	private String seedScale;

	public String getSeedScale() {
		return seedScale == null ? "" : seedScale;
	}

	public void setSeedScale(String seedScale) {
		this.seedScale = seedScale;
	}

	// 商品池id
	private String goodsPoolId;

	public String getGoodsPoolId() {
		return goodsPoolId == null ? "" : goodsPoolId;
	}

	public void setGoodsPoolId(String goodsPoolId) {
		this.goodsPoolId = goodsPoolId;
	}

	// 唯一ID，此ID必须为商户系统中的交易ID
	private String bizKey;

	/**
	 * An unset key reads as "", so a caller forwarding getBizKey() passes an empty key instead of
	 * failing on null.
	 */
	public String getBizKey() {
		return bizKey == null ? "" : bizKey;
	}

	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}

	private boolean hasUnReceive;

	/**
	 * This is a primitive, so it defaults to false.
	 */
	public boolean isHasUnReceive() {
		return hasUnReceive;
	}

	public void setHasUnReceive(boolean hasUnReceive) {
		this.hasUnReceive = hasUnReceive;
	}

	private List<MbpGiftRecordListVO> mbpGiftRecordVOList;

	public List<MbpGiftRecordListVO> getMbpGiftRecordVOList() {
		// Written as an if rather than a ternary, but it behaves like the other list getters and
		// returns a new, unstored empty list when the field is null.
		if (this.mbpGiftRecordVOList == null) {
			return new ArrayList<>();
		}
		return this.mbpGiftRecordVOList;
	}

	public void setMbpGiftRecordVOList(List<MbpGiftRecordListVO> mbpGiftRecordVOList) {
		this.mbpGiftRecordVOList = mbpGiftRecordVOList;
	}

	private BsExchangePurchaseGoodsMapVO bsExchangePurchaseGoodsMap;

	/**
	 * Returns null when unset, with no default.
	 */
	public BsExchangePurchaseGoodsMapVO getBsExchangePurchaseGoodsMap() {
		return bsExchangePurchaseGoodsMap;
	}

	public void setBsExchangePurchaseGoodsMap(
			BsExchangePurchaseGoodsMapVO bsExchangePurchaseGoodsMap) {
		this.bsExchangePurchaseGoodsMap = bsExchangePurchaseGoodsMap;
	}

	/* 日常活动ID数组 */
	private List<String> activityIdList;

	public List<String> getActivityIdList() {
		// A null field yields a new empty list that is not kept, so adding ids to it has no effect
		// until a list is set.
		if (this.activityIdList == null) {
			return new ArrayList<>();
		}
		return this.activityIdList;
	}

	public void setActivityIdList(List<String> activityIdList) {
		this.activityIdList = activityIdList;
	}

}
