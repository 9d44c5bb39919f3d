/*
 * Indicator positions, each carrying the integer code that getValue returns.
 */
package com.elrovia.mb.widget.loop;

/**
 * 指示灯的位置
 */
public enum IndicatorLocation {

    Left(1),
    Center( 0),
    Right( 2);

    private int value;

    IndicatorLocation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
