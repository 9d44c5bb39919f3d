/*
 * Holds one shop group of the shopping cart: its id, name, image and a selected flag. Only the
 * selected flag can change after construction.
 */
package com.elrovia.mb.ui.activity.entity;

/**
 * 购物车分组（店铺）
 */
public class GroupInfoBean {

    /**
     * 店铺（星店）id
     */
    private String mbmId;

    private String name;

    /**
     * 店铺图片
     */
    private String img;

    /**
     * 是否选中
     */
    private boolean choosed;

    public GroupInfoBean(String mbmId, String name, String img, boolean choosed) {
        this.mbmId = mbmId;
        this.name = name;
        this.img = img;
        this.choosed = choosed;
    }

    public String getMbmId() {
        return mbmId;
    }

    public String getName() {
        return name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
