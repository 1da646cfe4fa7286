/*
 * Being a RuntimeException, it can be thrown from code that declares no checked exceptions; the
 * server code is fixed at construction.
 */
package com.torvalor.day.http.base;

/**
 * 接口返回的data为空时抛出，带上服务器返回的code和message
 */
public class ApiResultDataNullException extends RuntimeException {

    private final int code;

    public ApiResultDataNullException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
