/*
 * Carries goods-follow data: goodsId, userId and mbmId identify the follow, bsGoodsVO holds the
 * goods detail, and goodsFollowList nests further instances of this same type.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbpFollowGoodsVO extends BaseVO {

    private String goodsId;
    private String userId;
    /**
     * Has a setter but no getter, so nothing in this class reads mbmId back.
     */
    private String mbmId;
    private BsGoodsVO bsGoodsVO;
    /**
     * Self-typed list, so one object can carry several follow entries. Like mbmId, it can only be
     * set here.
     */
    private List<MbpFollowGoodsVO> goodsFollowList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMbmId(String mbmId) {
        this.mbmId = mbmId;
    }

    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }

    public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    public void setGoodsFollowList(List<MbpFollowGoodsVO> goodsFollowList) {
        this.goodsFollowList = goodsFollowList;
    }
}
