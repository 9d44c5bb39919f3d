/*
 * Goods media entry holding type, video path and image path as received strings.
 */
package com.elrovia.mb.core.vo;

public class BsGoodsImageVO extends BaseVO {

    private String type;
    private String videoPath;
    private String imgPath;

    public String getType() {
        return type;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getImgPath() {
        return imgPath;
    }
}
