/*
 * Declares a Retrofit endpoint that posts a multipart form to ocr/idcard with one file part plus
 * named text parts, and emits wrapped account data.
 */
package com.elrovia.mb.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {


    @Multipart
    @POST("ocr/idcard")
    Observable<Result<AccountVO.DataBean>> uploadimg(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);


}
