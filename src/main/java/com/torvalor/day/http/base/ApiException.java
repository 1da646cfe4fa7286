/*
 * Runtime exception that keeps a numeric code as its cause's message text; creating one with code
 * 401 immediately sends the application to login.
 */
package com.torvalor.day.http.base;

import com.torvalor.day.app.MineApplication;

/**
 * 自己封装的异常，将httpCode封装起来，当httpCode为401时需要处理特殊操作，
 * 跳转到登录界面。
 */

public class ApiException extends RuntimeException {

    public ApiException(int httpCode, String msg) {
        super(msg, new Throwable(String.valueOf(httpCode)));
        // 登录异常，需要重新登录操作
        if (httpCode == 401) {
            MineApplication.getInstance().toLogin();
        }
    }
}
