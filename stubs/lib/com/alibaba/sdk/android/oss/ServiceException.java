// Stand-in for the Aliyun OSS SDK's server-side failure (com.alibaba.sdk.android.oss.ServiceException).
// The stand-in client never reaches a server, so none is made and its details stay empty.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public String getErrorCode() {
        return null;
    }

    public String getRequestId() {
        return null;
    }

    public String getHostId() {
        return null;
    }

    public String getRawMessage() {
        return null;
    }
}
