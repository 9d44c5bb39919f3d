/*
 * Holds one material image address and its compressed variant. Only the full image has a setter.
 */
package com.elrovia.mb.core.vo;

public class MbpMaterialImageVO extends BaseVO {

    private String image;
    private String compressImage;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCompressImage() {
        return compressImage;
    }
}
