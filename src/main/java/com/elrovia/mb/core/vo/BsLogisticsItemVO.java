/*
 * Describes one logistics entry with a type, name, count, context text and time, where only the
 * type can be set here.
 */
package com.elrovia.mb.core.vo;

public class BsLogisticsItemVO extends BaseVO {

    private Integer type;
    private String name;
    /**
     * The count is kept as text, not as a number.
     */
    private String count;
    private String context;
    private String time;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }
}
