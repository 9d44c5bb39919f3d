/*
 * Holds a live application: title, begin and end dates, contact name and WeChat id, apply remark,
 * images and a list of MbpMpLiveGoodsVO goods. Status, reject remark, share code and play code
 * have getters only. Callers can therefore set the application fields but can only read those
 * four.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbMyLiveVO extends BaseVO {

    private String shareImg;
    private String liveTitle;
    /**
     * The dates are strings, and nothing here checks that begin precedes end.
     */
    private String beginDate;
    private String endDate;
    /**
     * Boxed Integer, which is null when no status was supplied.
     */
    private Integer status;
    private String name;
    private String wechat;
    private String applyRemark;
    private String rejectRemark;
    private String liveImg;
    private String shareCode;
    private String playCode;
    /**
     * The list is stored and returned by reference, so a change made through either side shows in
     * both.
     */
    private List<MbpMpLiveGoodsVO> mbpMpLiveGoodsVOList;

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public String getRejectRemark() {
        return rejectRemark;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getPlayCode() {
        return playCode;
    }

    public List<MbpMpLiveGoodsVO> getMbpMpLiveGoodsVOList() {
        return mbpMpLiveGoodsVOList;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setMbpMpLiveGoodsVOList(List<MbpMpLiveGoodsVO> mbpMpLiveGoodsVOList) {
        this.mbpMpLiveGoodsVOList = mbpMpLiveGoodsVOList;
    }
}
