// Stand-in for the Aliyun OSS SDK's client settings (com.alibaba.sdk.android.oss.ClientConfiguration);
// nothing goes over the network here, so the settings are accepted and unused.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    public void setConnectionTimeout(int connectionTimeout) {
    }

    public void setSocketTimeout(int socketTimeout) {
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
    }
}
