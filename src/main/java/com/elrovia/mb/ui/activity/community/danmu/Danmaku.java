/*
 * Plain data holder for one danmaku entry. It is read and written only through getters and
 * setters, which copy values without any checks or conversion.
 */
package com.elrovia.mb.ui.activity.community.danmu;

/**
 * 一条弹幕: 内容、字号(sp)、颜色、描边宽度、类型(1 从右向左滚动)
 */
public class Danmaku {

    private String content;
    /**
     * Stored as given; nothing here converts it to pixels.
     */
    private int textSize;
    /**
     * Stored as given; nothing here checks or converts it.
     */
    private int textColor;
    private int strokeWidth;
    /**
     * Defaults to 0 until set, and any int is accepted.
     */
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
