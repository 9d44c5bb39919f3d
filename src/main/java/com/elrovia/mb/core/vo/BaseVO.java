/*
 * Base of the VO types: an id plus created and modified dates, all as strings. Serializable is
 * inherited, so subclass fields must be serializable as well.
 */
package com.elrovia.mb.core.vo;

import java.io.Serializable;

/**
 * VO基类
 */
public class BaseVO implements Serializable {

    /**
     * 主键
     */
    private String id;

    /**
     * 创建时间
     */
    private String createdDate;

    /**
     * 修改时间
     */
    private String modifiedDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
