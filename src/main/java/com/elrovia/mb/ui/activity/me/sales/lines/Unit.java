/*
 * One SuitLines point: the value that sets its height and the label drawn beneath it, both set
 * only in the constructor.
 */
package com.elrovia.mb.ui.activity.me.sales.lines;

/**
 * 折线上的一个点: 数值和横轴文字
 */
public class Unit {

    private float value;
    private String xValue;

    public Unit(float value, String xValue) {
        this.value = value;
        this.xValue = xValue;
    }

    public float getValue() {
        return value;
    }

    public String getXValue() {
        return xValue;
    }
}
