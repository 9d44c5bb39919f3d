/*
 * Holds the int view-type codes that HomeIndex.getItemType returns to choose a layout for each
 * home-page block. All codes are distinct and fall in the range 0xff00 to 0xff26. TYPE_EMPTY is
 * returned both for hidden Ad blocks and for any block that matches no other case.
 */
package com.elrovia.mb.ui.activity.entity;

public class Constants {
//    首页
    /**
     * 轮播广告
     */
    public static final int TYPE_HOME_BANNER = 0xff01;
    /**
     * 首页顶部轮播广告
     */
    public static final int TYPE_HOME_TOP_BANNER = 0xff00;
    /**
     * 图文导航
     */
    public static final int TYPE_IMG_TEXT = 0xff10;
    /**
     * 视频推荐列表
     */
    public static final int TYPE_VIDEO_LIST_VIEW = 0xff19;

    /**
     * 普通广告 一行
     */
    public static final int TYPE_IMG_AD = 0xff02;
    /**
     * Returned for blocks whose type is Task.
     */
    public static final int TYPE_TASK_VIEW = 0xff18;
    /**
     * 推荐的商品 大图
     */
    public static final int TYPE_ONE_GOODS = 0xff03;
    /**
     * 推荐的商品 小图
     */
    public static final int TYPE_TWO_GOODS = 0xff04;
    /**
     * Returned for Goods blocks whose listStyle is r3.
     */
    public static final int TYPE_THREE_GOODS = 0xff05;
    public static final int TYPE_IMG_AD_R2 = 0xff14;
    public static final int TYPE_IMG_AD_R2_2 = 0xff23;
    public static final int TYPE_IMG_AD_R3 = 0xff15;
    public static final int TYPE_IMG_AD_L1R2 = 0xff16;
    /**
     * Shared by the Cube templates r3, r4 and r5 and by every Cube2 block.
     */
    public static final int TYPE_THREE_IMAGE = 0xff07;
    public static final int TYPE_TWO_IMAGE = 0xff06;
    public static final int TYPE_IMG_TEXT_NAV_MULT_VIEW = 0xff20;//图标导航
    /**
     * 双轮播和四图片
     */
    public static final int TYPE_DOUBLE_CAROUSEL_WITH_4IMG_VIEW = 0xff21;
    /**
     * 直播列表
     */
    public static final int TYPE_WX_LIVE_VIEW = 0xff22;
    /**
     * 横向商品
     */
    public static final int TYPE_GOODS_IMG_LTFE = 0xff13;

    /**
     * Returned for CountDown blocks.
     */
    public static final int TYPE_TIME = 0xff12;

    /**
     * 空视图
     */
    public static final int TYPE_EMPTY = 0xff11;

/**
     * 空白视图
     */
    public static final int TYPE_BLANK_VIEW = 0xff17;


    /**
     * Returned for MbcUserCenter blocks, while TYPE_AGENT below is returned for MbUserCenter.
     */
    public static final int TYPE_MEMBER = 0xff24;
    public static final int TYPE_AGENT = 0xff25;

    /**
     * Returned for ImgTitleNav blocks.
     */
    public static final int TYPE_TITLE = 0xff26;
}
