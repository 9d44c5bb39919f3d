// Stand-in for the Aliyun OSS SDK's STS credentials (com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider).
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {
    public OSSStsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
    }
}
