/*
 * Lazy singleton that builds the Retrofit ApiService with RxJava2 call adapters and Gson
 * conversion, and turns plain strings into request bodies.
 */
package com.elrovia.mb.api;

import com.elrovia.mb.utils.Prefer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口入口，地址取主机设置中的 baseUrl
 */
public class RetrofitUtil {

    private static RetrofitUtil instance;

    /**
     * synchronized so two threads calling this first cannot create two instances.
     */
    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    /**
     * 每次按当前的主机设置构建，主机修改后立即生效
     */
    public ApiService apiService() {
        // A new Retrofit is built on every call, so a caller that keeps the returned service keeps
        // the old base URL.
        return new Retrofit.Builder()
                .baseUrl(Prefer.getInstance().getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public RequestBody toRequestBody(String value) {
        // Without a charset in the media type, OkHttp encodes the string as UTF-8.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
