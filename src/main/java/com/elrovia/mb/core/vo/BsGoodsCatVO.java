/*
 * Goods category record with image, name, parent link, parent flag and sort. parentId, isParent
 * and sort are strings; setters exist only for parentId and mbmId.
 */
package com.elrovia.mb.core.vo;

public class BsGoodsCatVO extends BaseVO {

    private String img;
    private String name;
    private String parentId;
    private String isParent;
    private String sort;
    private String mbmId;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getIsParent() {
        return isParent;
    }

    public String getSort() {
        return sort;
    }

    public void setMbmId(String mbmId) {
        this.mbmId = mbmId;
    }
}
