// Stand-in for the Aliyun OSS SDK's client (com.alibaba.sdk.android.oss.OSSClient). There is no
// object storage here: an upload copies the file to <files dir>/oss/<bucket>/<object key> and
// reports success with the request (and so its key).
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSClient {
    private final File root;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        root = new File(context.getApplicationContext().getFilesDir(), "oss");
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File source = new File(request.getUploadFilePath());
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        StringBuilder eTag = new StringBuilder();
        try {
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    md5.update(buf, 0, n);
                }
            }
            for (byte b : md5.digest()) {
                eTag.append(String.format("%02X", b));
            }
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            throw new ClientException(e);
        }
        if (request.getProgressCallback() != null) {
            request.getProgressCallback().onProgress(request, source.length(), source.length());
        }
        return new PutObjectResult(eTag.toString());
    }

    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(() -> {
            PutObjectResult result;
            try {
                result = putObject(request);
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
                return;
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
                return;
            }
            callback.onSuccess(request, result);
        }, "oss-put").start();
    }
}
