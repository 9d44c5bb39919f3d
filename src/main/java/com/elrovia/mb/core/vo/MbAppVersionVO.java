/*
 * Pairs a platform and an integer version, both set by the caller, with a url, a force-update
 * marker and a remark that are read back.
 */
package com.elrovia.mb.core.vo;

public class MbAppVersionVO extends BaseVO {

    private String platform;
    private Integer version;
    private String url;
    /**
     * The force-update marker is a String, not a boolean.
     */
    private String isForceUpdate;
    private String remark;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getRemark() {
        return remark;
    }
}
