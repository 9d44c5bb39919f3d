/*
 * Groups the strings exchanged around a video upload: file name, title, description, upload
 * address, a video id and an upload auth value. Each getter turns a null field into an empty
 * string. Callers never see null, but they also cannot tell an unset field from a blank one.
 */
package com.elrovia.mb.core.vo;

public class VodUploadAuthVO {

    /**
     * Fields have package-private access, so classes in this package can read them directly and
     * bypass the null-to-empty getters.
     */
    String fileName;

    String title;

    String description;

    String uploadAddress;

    String vodId;

    String uploadAuth;

    public String getFileName() {
        return this.fileName==null? "" : this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return this.title==null? "" : this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description==null? "" : this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUploadAddress() {
        return this.uploadAddress==null? "" : this.uploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public String getVodId() {
        return this.vodId==null? "" : this.vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getUploadAuth() {
        return this.uploadAuth==null? "" : this.uploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }
}
