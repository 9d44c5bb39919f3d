/*
 * Describes one shared material: its text content, a list of MbpMaterialImageVO images, share and
 * download counts, and the related goods and user objects. goodsId, userId and keyWords can be set
 * from outside, while mbpUserVO and bsGoodsVO have only getters.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbpMaterialVO extends BaseVO {

    private String goodsId;
    /**
     * The list is stored and returned as the same reference, so edits a caller makes to it show up
     * in this object.
     */
    private List<MbpMaterialImageVO> materialImageVOList;
    private String content;
    /**
     * The counts are Integer, so they read back as null rather than zero when never set.
     */
    private Integer sharedCount;
    private Integer downCount;
    private String userId;
    private MbpUserVO mbpUserVO;
    private String keyWords;
    private BsGoodsVO bsGoodsVO;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public List<MbpMaterialImageVO> getMaterialImageVOList() {
        return materialImageVOList;
    }

    public void setMaterialImageVOList(List<MbpMaterialImageVO> materialImageVOList) {
        this.materialImageVOList = materialImageVOList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getSharedCount() {
        return sharedCount;
    }

    public void setSharedCount(Integer sharedCount) {
        this.sharedCount = sharedCount;
    }

    public Integer getDownCount() {
        return downCount;
    }

    public void setDownCount(Integer downCount) {
        this.downCount = downCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public MbpUserVO getMbpUserVO() {
        return mbpUserVO;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public BsGoodsVO getBsGoodsVO() {
        return bsGoodsVO;
    }
}
