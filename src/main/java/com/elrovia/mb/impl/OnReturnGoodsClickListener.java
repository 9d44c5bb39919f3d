/*
 * One callback that passes order id, goods id, reason, a boxed count and an explanation.
 */
package com.elrovia.mb.impl;

/** 售后申请数据回调 */
public interface OnReturnGoodsClickListener {

    void onReturnGoodsClick(String orderId, String goodsId, String reason, Integer number, String explain);
}
