/*
 * Generic reply wrapper with getters only, so its fields are filled by deserialization; T decides
 * the type of data.
 */
package com.elrovia.mb.api;

/**
 * Retrofit 接口的通用返回：resultCode 为 0 表示成功
 */
public class Result<T> {

    private int resultCode;

    private String msg;

    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
