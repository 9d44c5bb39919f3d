/*
 * Read-side dictionary entry with a description, category code, name, value and parent id, all
 * readable; catCode is the only field that also has a setter.
 */
package com.elrovia.mb.core.vo;

public class SbiDictionaryVO extends BaseVO {

    private String desc;
    private String catCode;
    private String name;
    private String value;
    private String parentId;

    public String getDesc() {
        return desc;
    }

    public String getCatCode() {
        return catCode;
    }

    public void setCatCode(String catCode) {
        this.catCode = catCode;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getParentId() {
        return parentId;
    }
}
