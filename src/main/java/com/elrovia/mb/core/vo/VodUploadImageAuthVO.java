/*
 * Image counterpart of VodUploadAuthVO, holding an image URL, title, upload address and upload
 * auth value. Each is read through a getter that returns an empty string for null. It does not
 * extend BaseVO, and its package-private fields can be read directly within the package.
 */
package com.elrovia.mb.core.vo;

public class VodUploadImageAuthVO {

    String imageUrl;

    String title;

    String uploadAddress;

    String uploadAuth;

    public String getTitle() {
        return this.title==null? "" : this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUploadAddress() {
        return this.uploadAddress==null? "" : this.uploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public String getUploadAuth() {
        return this.uploadAuth==null? "" : this.uploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public String getImageUrl() {
        return this.imageUrl==null? "" : this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
