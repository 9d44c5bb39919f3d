/*
 * Carries one return or refund bill: the order and order line it concerns, the chosen reason,
 * buyer and seller shipping and address references, counts, amounts and status. Getters for String
 * fields return "" when unset. returnType and status read 0 when unset, and bsOrderVO,
 * bsOrderItemVO and sbiDictionaryCause fall back to new objects that are not stored. Since
 * BsOrderItemVO has null-safe getters of its own, getBsOrderItemVO().getPrice() gives zero on a
 * bill with no line attached. cRefundStatus, sellerAddressVO and selfChain are returned as stored
 * and may be null.
 */
package com.elrovia.mb.core.vo;

public class BsOrderReturnBillVO extends BaseVO{

    /**
     * 订单表id
     */
    private String orderId;
    /**
     * 字典id
     */
    private String mbmId;
    /**
     * 字典项id
     */
    private String itemId;
    /**
     * 退货理由
     */
    private String cause;
    /**
     * 退货描述
     */
    private String remark;
    /**
     * 退货图片
     */
    private String image;
    /**
     * 卖家退货地址id
     */
    private String sellerAddressId;
    /**
     * 买家物流id
     */
    private String shippingId;
    /**
     * 买家物流单号
     */
    private String shippingNo;
    /**
     * 拒绝理由
     */
    private String rejectReason;
    /**
     * 退货数量
     */
    private String returnCount;
    /**
     * 金额
     */
    private String returnAmount;
    /**
     * 状态
     */
    private String statusStr;

    /**
     * Linked reason entry; its getter never returns null but may return an empty, unstored
     * SbiDictionaryVO.
     */
    private SbiDictionaryVO sbiDictionaryCause;

    /**
     * 退货申请id
     */
    private String refundRequestId;

    /**
     * 卖家地址
     */
    private MbAddressVO sellerAddressVO;

    /**
     * 买家地址id
     */
    private String buyerAddressId;

    /**
     * These buyer shipping fields are separate from shippingId and shippingNo above; each pair has
     * its own getters and setters, and setting one pair leaves the other unchanged.
     */
    private String buyerShippingId;

    private String buyerShippingNo;

    private String buyerShippingName;

    /**
     * 退货类型：退款  退货
     */
    private Integer returnType;
    /**
     * 状态：申请  同意   拒绝  收货
     */
    private Integer status;

    private BsOrderVO bsOrderVO;

    private BsOrderItemVO bsOrderItemVO;

    /**
     * 对应商城活动
     */
    private SelfChainVO selfChain;

    /**
     * The only status-like Integer here with no default, so callers must handle null.
     */
    private Integer cRefundStatus;

    public Integer getReturnType() {
        return returnType == null ? 0 : returnType;
    }

    public void setReturnType(Integer returnType) {
        this.returnType = returnType;
    }

    /**
     * An unset status reads as 0, so code cannot tell a missing status from one set to 0.
     */
    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getcRefundStatus() {
        return cRefundStatus;
    }

    public void setcRefundStatus(Integer cRefundStatus) {
        this.cRefundStatus = cRefundStatus;
    }

    /**
     * Returns a new BsOrderVO on each call while unset, so values set on the result are not kept;
     * use setBsOrderVO to attach one.
     */
    public BsOrderVO getBsOrderVO() {
        return bsOrderVO == null ? new BsOrderVO() : bsOrderVO;
    }

    public void setBsOrderVO(BsOrderVO bsOrderVO) {
        this.bsOrderVO = bsOrderVO;
    }

    public BsOrderItemVO getBsOrderItemVO() {
        return bsOrderItemVO == null ? new BsOrderItemVO() : bsOrderItemVO;
    }

    public void setBsOrderItemVO(BsOrderItemVO bsOrderItemVO) {
        this.bsOrderItemVO = bsOrderItemVO;
    }

    public SbiDictionaryVO getSbiDictionaryCause() {
        return sbiDictionaryCause == null ? new SbiDictionaryVO() : sbiDictionaryCause;
    }

    public void setSbiDictionaryCause(SbiDictionaryVO sbiDictionaryCause) {
        this.sbiDictionaryCause = sbiDictionaryCause;
    }

    /**
     * Can return null, unlike the other nested VO getters in this class.
     */
    public MbAddressVO getSellerAddressVO() {
        return sellerAddressVO;
    }

    public void setSellerAddressVO(MbAddressVO sellerAddressVO) {
        this.sellerAddressVO = sellerAddressVO;
    }

    public SelfChainVO getSelfChain() {
        return selfChain;
    }

    public void setSelfChain(SelfChainVO selfChain) {
        this.selfChain = selfChain;
    }

    public String getOrderId() {
        return this.orderId == null ? "" : this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMbmId() {
        return this.mbmId == null ? "" : this.mbmId;
    }

    public void setMbmId(String mbmId) {
        this.mbmId = mbmId;
    }

    public String getItemId() {
        return this.itemId == null ? "" : this.itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCause() {
        return this.cause == null ? "" : this.cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getRemark() {
        return this.remark == null ? "" : this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage() {
        return this.image == null ? "" : this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBuyerAddressId() {
        return this.buyerAddressId == null ? "" : this.buyerAddressId;
    }

    public void setBuyerAddressId(String buyerAddressId) {
        this.buyerAddressId = buyerAddressId;
    }

    public String getBuyerShippingId() {
        return this.buyerShippingId == null ? "" : this.buyerShippingId;
    }

    public void setBuyerShippingId(String buyerShippingId) {
        this.buyerShippingId = buyerShippingId;
    }

    public String getBuyerShippingNo() {
        return this.buyerShippingNo == null ? "" : this.buyerShippingNo;
    }

    public void setBuyerShippingNo(String buyerShippingNo) {
        this.buyerShippingNo = buyerShippingNo;
    }

    public String getBuyerShippingName() {
        return this.buyerShippingName == null ? "" : this.buyerShippingName;
    }

    public void setBuyerShippingName(String buyerShippingName) {
        this.buyerShippingName = buyerShippingName;
    }

    public String getSellerAddressId() {
        return this.sellerAddressId == null ? "" : this.sellerAddressId;
    }

    public void setSellerAddressId(String sellerAddressId) {
        this.sellerAddressId = sellerAddressId;
    }

    public String getShippingId() {
        return this.shippingId == null ? "" : this.shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public String getShippingNo() {
        return this.shippingNo == null ? "" : this.shippingNo;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public String getRejectReason() {
        return this.rejectReason == null ? "" : this.rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Text here but an Integer on BsOrderItemVO, so copying between them needs a conversion, for
     * example Integer.valueOf("2") gives 2; the "" fallback would make valueOf throw.
     */
    public String getReturnCount() {
        return this.returnCount == null ? "" : this.returnCount;
    }

    public void setReturnCount(String returnCount) {
        this.returnCount = returnCount;
    }

    public String getReturnAmount() {
        return this.returnAmount == null ? "" : this.returnAmount;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getRefundRequestId() {
        return refundRequestId == null ? "" : refundRequestId;
    }

    public void setRefundRequestId(String refundRequestId) {
        this.refundRequestId = refundRequestId;
    }

    /**
     * Held separately from the Integer status, and neither setter updates the other, so the two
     * can disagree.
     */
    public String getStatusStr() {
        return this.statusStr == null ? "" : this.statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
