package com.elrovia.mb.core.vo;

import com.elrovia.mb.ui.activity.entity.HomeIndex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 商品池
 */
public class BsGoodsPoolVO extends BaseVO implements Serializable {

    /**
     * 多个轮播图
     */
    private List<HomeIndex.NavArrayBean> imageList;

    /**
     * 标题
     */
    private String title;

    /**
     * 拼团开始时间
     */
    private String startDate;

    /**
     * 拼团结束时间
     *
     */
    private String endDate;

    /**
     * These image accessors sit above the field they use, which Java allows because a method may
     * refer to a field declared later in the class.
     */
    public String getImage() {
        if (image == null) return "";
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 图片
     */
    private String image;
    /**
     * 商品列表
     */
    private List<BsGoodsPoolItemVO> bsGoodsPoolItemVOList;

    /**
     * 1 立即下单 2 暂存在商品池中
     */
    private Integer type;

    /**
     * 0,未开始  1, 进行中  2,已结束
     */
    private Integer status;

    /**
     * 是否显示倒计时
     */
    private Integer isShowCountdown;

    /**
     * 当前时间
     */
    private String curDate;

    /**
     * 商品池id
     */
    private String poolId;

    /**
     * 拼团商品最小数量
     */
    private Integer requireNum;

    /**
     * 图片宽高比
     */
    private float aspectRatio;

    /**
     * The ratio is a primitive float, so an unset ratio reads 0.0f rather than null, and dividing
     * by it gives an infinite or NaN result instead of an exception.
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public Integer getRequireNum() {
        if (requireNum == null) return 0;
        return requireNum;
    }

    public void setRequireNum(Integer requireNum) {
        this.requireNum = requireNum;
    }

    public List<HomeIndex.NavArrayBean> getImageList() {
        if (imageList == null) return new ArrayList<>();
        return imageList;
    }

    public void setImageList(List<HomeIndex.NavArrayBean> imageList) {
        this.imageList = imageList;
    }

    public Integer getType() {
        // A null type reads as 1, the first value the field comment lists.
        if (type == null) return 1;
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        // A null status reads as 0, the first listed state, so a missing status looks the same as
        // that state.
        if (status == null) return 0;
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsShowCountdown() {
        if (isShowCountdown == null) return 0;
        return isShowCountdown;
    }

    public void setIsShowCountdown(Integer isShowCountdown) {
        this.isShowCountdown = isShowCountdown;
    }

    public String getEndDate() {
        if (endDate == null) return "";
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        if (startDate == null) return "";
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTitle() {
        if (title == null) return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BsGoodsPoolItemVO> getBsGoodsPoolItemVOList() {
        if (bsGoodsPoolItemVOList == null) return new ArrayList<>();
        return bsGoodsPoolItemVOList;
    }

    public void setBsGoodsPoolItemVOList(List<BsGoodsPoolItemVO> bsGoodsPoolItemVOList) {
        this.bsGoodsPoolItemVOList = bsGoodsPoolItemVOList;
    }

    /**
     * curDate, startDate and endDate are all unparsed strings, and no time arithmetic on them
     * happens in this class.
     */
    public String getCurDate() {
        if (curDate == null) return "";
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getPoolId() {
        if (poolId == null) return "";
        return poolId;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }
}
