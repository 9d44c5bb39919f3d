/*
 * Pairs a goods object with an open flag and a display text; only textInfo is null-guarded, so
 * getGoods may return null and open defaults to false.
 */
package com.elrovia.mb.core.vo;

public class BsRepurchaseGoodsVO extends BaseVO{
    private BsGoodsVO goods;
    private boolean open;
    private String textInfo;

    public String getTextInfo() {
        return (null == this.textInfo ? "" : this.textInfo);
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public BsRepurchaseGoodsVO() {
    }

    public BsGoodsVO getGoods() {
        return goods;
    }

    public void setGoods(BsGoodsVO goods) {
        this.goods = goods;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
