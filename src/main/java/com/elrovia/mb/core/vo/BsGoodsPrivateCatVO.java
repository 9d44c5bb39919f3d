/*
 * Private goods category with a name, image, parent link, parent flag and sort, plus a checked
 * flag.
 */
package com.elrovia.mb.core.vo;

public class BsGoodsPrivateCatVO extends BaseVO {

    /**
     * A primitive boolean, so it is false until setChecked is called.
     */
    private boolean checked;
    private String name;
    private String img;
    private String isParent;
    private String parentId;
    private String sort;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
