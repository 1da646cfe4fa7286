package com.torvalor.day.bean;

/**
 * Envelope of every server reply: {"code","message","data"}. 401 means log in again; a reply
 * without data is a failure whatever its code.
 */
public class BaseModel<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    //登录失效，需要重新登录
    public boolean isReLogin() {
        return code == 401;
    }

    /**
     * Check this even when the code looks successful: a reply with no data counts as a failure.
     */
    public boolean isDataNull() {
        return data == null;
    }
}
