/*
 * Describes one gift-pack claim: business type, gift type, user, gift id, origin and business
 * order ids, claim status, claim date and remark, plus the related order, goods and order-item
 * objects. String getters turn null into "". The order and goods getters may return null, while
 * the order-item getter never does.
 */
package com.elrovia.mb.core.vo;

public class MbpGiftRecordListVO extends BaseVO {


    /**
     * 业务类型
     */
    private String bizType;
    /**
     * 礼包类型  1_新用户礼包 2_粉溢礼包
     */
    private String giftType;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 礼包id
     */
    private String giftId;
    /**
     * 原始订单id
     */
    private String originId;
    /**
     * 业务订单id
     */
    private String bizId;
    /**
     * 状态 0_领取成功 1_领取失败
     */
    private String status;
    /**
     * 领取时间
     */
    private String bizDateStr;
    /**
     * 备注
     */
    private String remark;
    /**
     * 订单信息
     */
    private BsOrderVO bsOrderVO;
    /**
     * 商品信息
     */
    private BsGoodsVO bsGoodsVO;


    /**
     * 领取礼包订单条目信息
     */
    private  BsOrderItemVO giftOrderItem;

    public String getBizType() {
        return bizType==null?"":bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getGiftType() {
        return giftType==null?"":giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGiftId() {
        return giftId==null?"":giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getOriginId() {
        return originId==null?"":originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getBizId() {
        return bizId==null?"":bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    /**
     * The status is text; an unset value reads as "", which matches neither "0" nor "1", so a
     * check such as equals("0") treats it as not claimed successfully.
     */
    public String getStatus() {
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * The claim time is kept as preformatted text and returned unchanged; it reads as "" when
     * unset.
     */
    public String getBizDateStr() {
        return bizDateStr==null?"":bizDateStr;
    }

    public void setBizDateStr(String bizDateStr) {
        this.bizDateStr = bizDateStr;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * May be null when no order was attached; getBsGoodsVO behaves the same way.
     */
    public BsOrderVO getBsOrderVO() {
        return bsOrderVO;
    }

    public void setBsOrderVO(BsOrderVO bsOrderVO) {
        this.bsOrderVO = bsOrderVO;
    }

    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    /**
     * When the field is unset, each call builds a new empty BsOrderItemVO that is not stored, so
     * callers can read it without a null check, but changes made to it are lost; attach an item
     * through setGiftOrderItem.
     */
    public BsOrderItemVO getGiftOrderItem() {
        return giftOrderItem==null?new BsOrderItemVO():giftOrderItem;
    }

    public void setGiftOrderItem(BsOrderItemVO giftOrderItem) {
        this.giftOrderItem = giftOrderItem;
    }
}
