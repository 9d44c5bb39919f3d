// Stand-in for the Aliyun OSS SDK's object headers (com.alibaba.sdk.android.oss.model.ObjectMetadata).
package com.alibaba.sdk.android.oss.model;

public class ObjectMetadata {
    public void setContentType(String contentType) {
    }
}
