/*
 * Serialises a CmdSign to JSON, POSTs it to the base URL from Prefer, and parses the response body
 * back into a CmdSign.
 */
package com.elrovia.mb.core.net;

import com.google.gson.Gson;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.Prefer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP 连接：把 CmdSign 以 JSON POST 到设置的服务地址，发出返回的 CmdSign
 */
public class HttpConnector implements IConnector {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Connect, read and write timeouts are each Constants.DEFAULT_TIMEOUT seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .build();

    private final Gson gson = new Gson();

    @Override
    public boolean isConnected() {
        // HTTP keeps no standing link, so sending is always allowed.
        return true;
    }

    @Override
    public Observable<CmdSign> send(CmdSign cmdSign) {
        // fromCallable defers the request until subscription. execute() blocks, so the subscriber
        // must run off the Android main thread.
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(Prefer.getInstance().getBaseUrl())
                    .post(RequestBody.create(JSON, gson.toJson(cmdSign)))
                    .build();
            // try-with-resources closes the response on every path, the thrown one included.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status such as 500 becomes IOException "HTTP 500", which reaches
                    // the subscriber as onError.
                    throw new IOException("HTTP " + response.code());
                }
                return gson.fromJson(response.body().string(), CmdSign.class);
            }
        });
    }
}
