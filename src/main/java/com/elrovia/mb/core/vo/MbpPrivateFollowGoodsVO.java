/*
 * Wraps one followed goods item with its BsGoodsVO, user and goods ids, and a checked flag. Every
 * field can be both read and written.
 */
package com.elrovia.mb.core.vo;

public class MbpPrivateFollowGoodsVO extends BaseVO {

    /**
     * Primitive boolean, so a new instance starts unchecked (false) and the flag can never be
     * null.
     */
    private boolean checked;
    private BsGoodsVO bsGoodsVO;
    private String userId;
    private String goodsId;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
