// Stand-in for the Aliyun OSS SDK's upload result (com.alibaba.sdk.android.oss.model.PutObjectResult).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {

    private final String eTag;

    public PutObjectResult(String eTag) {
        this.eTag = eTag;
    }

    /** The MD5 of the stored object, in upper-case hex. */
    public String getETag() {
        return eTag;
    }
}
