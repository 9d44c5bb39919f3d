/*
 * Holds the parsed target data of a message-center message: a type code and a nested ItemBean with
 * the business fields used for routing and display. Neither class has setters or a constructor
 * taking values, so every field stays null until it is written directly, as reflective JSON
 * parsing does.
 */
package com.elrovia.mb.ui.activity.entity;

/**
 * 消息中心消息的 targetData（json）解析结果
 */
public class MessageTargetVO {

    /**
     * 消息类型编码
     */
    private String typeCode;

    /**
     * 消息关联的业务数据
     */
    private ItemBean item;

    public String getTypeCode() {
        return typeCode;
    }

    public ItemBean getItem() {
        return item;
    }

    /**
     * Carries one message's business payload. Which fields are set depends on the message type,
     * and a getter returns null for any field the source left out.
     */
    public static class ItemBean {

        /**
         * 跳转路由
         */
        private String routName;

        /**
         * 请求编码（订单消息：BS_ORDER_NORMAL_GET / BS_ORDER_GRAB_GET）
         */
        private String reqCode;

        /**
         * 售后单类型 1:普通订单 2:抢单
         */
        private Integer orderType;

        /**
         * 订单id
         */
        private String id;

        /**
         * 买家id
         */
        private String mbcId;

        /**
         * 标题
         */
        private String title;

        /**
         * 时间
         */
        private String time;

        /**
         * 用户名
         */
        private String userName;

        /**
         * 订单号
         */
        private String orderNo;

        /**
         * 金额
         */
        private String amount;

        /**
         * 备注
         */
        private String remark;

        public String getRoutName() {
            return routName;
        }

        public String getReqCode() {
            return reqCode;
        }

        /**
         * orderType is a boxed Integer, so it is null when absent, and unboxing it into an int
         * without a check throws.
         */
        public Integer getOrderType() {
            return orderType;
        }

        public String getId() {
            return id;
        }

        public String getMbcId() {
            return mbcId;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getUserName() {
            return userName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }
    }
}
