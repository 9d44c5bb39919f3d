/*
 * Holds one set of temporary access credentials (status code, key id, key secret, security token
 * and expiry) together with an endpoint and a bucket name, all set and read through plain
 * accessors. Every getter turns a null field into an empty string, so callers never receive null.
 * They also cannot tell an unset value from one set to empty, and a single isEmpty() check covers
 * both cases.
 */
package com.elrovia.mb.core.vo;

public class AliSSOOV {
    private String StatusCode;

    private String AccessKeyId;

    private String AccessKeySecret;

    private String SecurityToken;

    /**
     * Held as the raw string; StsInfoManager checks it against the clock.
     */
    private String Expiration;
    // 地址
    private String endpoint;
    // 阿里桶
    private String bucket;


    public String getStatusCode() {
        if(StatusCode == null) {
            return "";
        }
        return StatusCode;
    }

    /**
     * Setters store the value exactly as given, null included, and do no validation.
     */
    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public String getAccessKeyId() {
        if(AccessKeyId == null) {
            return "";
        }
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        if(AccessKeySecret == null) {
            return "";
        }
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        if(SecurityToken == null) {
            return "";
        }
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.SecurityToken = securityToken;
    }

    /**
     * The expiry text is returned unchanged; this class neither parses it nor compares it with any
     * time.
     */
    public String getExpiration() {
        if(Expiration == null) {
            return "";
        }
        return Expiration;
    }

    public void setExpiration(String expiration) {
        this.Expiration = expiration;
    }

    public String getEndpoint() {
        if(endpoint == null) {
            return "";
        }
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucket() {
        if(bucket == null) {
            return "";
        }
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
