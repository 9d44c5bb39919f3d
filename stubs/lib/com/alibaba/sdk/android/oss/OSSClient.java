// Stand-in for the Aliyun OSS SDK's client (com.alibaba.sdk.android.oss.OSSClient). There is no
// object storage here: an upload copies the file to <files dir>/oss/<bucket>/<object key>, PUTs it
// to <endpoint><object key> when the endpoint is an http address (the backend stand-in serves it
// there) and reports success with the request (and so its key).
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
    private final String endpoint;

    /**
     * The credential provider and configuration are ignored here, whereas the SDK signs requests
     * with the credentials and applies the timeouts and retries.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        root = new File(context.getApplicationContext().getFilesDir(), "oss");
        this.endpoint = endpoint;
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
            if (endpoint != null && endpoint.startsWith("http")) {
                java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(endpoint + request.getObjectKey()).openConnection();
                put.setRequestMethod("PUT");
                put.setDoOutput(true);
                try (InputStream in = new FileInputStream(target); OutputStream out = put.getOutputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                // A non-200 answer fails as a ClientException here; the SDK reports an error
                // response from the server as a ServiceException, which this stub never throws.
                if (put.getResponseCode() != 200) throw new IOException("PUT " + request.getObjectKey() + ": " + put.getResponseCode());
            }
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            throw new ClientException(e);
        }
        if (request.getProgressCallback() != null) {
            // Progress is reported once, at full size, after the upload; the SDK reports it as
            // bytes are sent.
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
