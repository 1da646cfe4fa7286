/*
 * Adds an Authorization header to each request from the saved tokenHead and token, and leaves the
 * request untouched when no token is stored.
 */
package com.torvalor.day.http.interceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 每个请求带上登录时保存的 tokenHead+token
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any Authorization already set; a missing tokenHead reads as empty,
            // which leaves the bare token.
            request = request.newBuilder()
                    .header("Authorization", SPUtils.getInstance().getString("tokenHead") + token)
                    .build();
        }
        return chain.proceed(request);
    }
}
