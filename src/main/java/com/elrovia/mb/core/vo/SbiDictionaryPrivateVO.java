/*
 * Dictionary entry that can be marked as chosen; desc and the chosen flag can be read and written,
 * while catCode, name, value and parentId can only be set.
 */
package com.elrovia.mb.core.vo;

public class SbiDictionaryPrivateVO extends BaseVO {

    private String desc;
    /**
     * Starts as false until setChooseed is called; isChooseed and setChooseed keep this field's
     * spelling.
     */
    private boolean chooseed;
    private String catCode;
    private String name;
    private String value;
    private String parentId;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isChooseed() {
        return chooseed;
    }

    public void setChooseed(boolean chooseed) {
        this.chooseed = chooseed;
    }

    public void setCatCode(String catCode) {
        this.catCode = catCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
