/*
 * Holder for a temporary access credential: key id, key secret, security token and expiration.
 * Fields are set only through the constructor and read through getters.
 */
package com.elrovia.mb.ui.activity.community.videobase.sts;

/**
 * 阿里云 STS 临时凭证
 */
public class StsTokenInfo {

    private String accessKeySecret;

    private String securityToken;

    /**
     * 过期时间
     */
    private String expiration;

    private String accessKeyId;

    /**
     * Leaves every field null, so each getter can return null.
     */
    public StsTokenInfo() {
    }

    public StsTokenInfo(String accessKeySecret, String securityToken, String expiration, String accessKeyId) {
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }
}
