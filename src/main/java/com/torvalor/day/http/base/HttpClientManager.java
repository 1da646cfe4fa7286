/*
 * Holds one OkHttpClient, built when the lazily created singleton is first touched. The client
 * uses 60-second connect, write and read timeouts, a pool keeping up to 32 idle connections for
 * five minutes, and TokenInterceptor on every request. APIServer passes this client to Retrofit,
 * so all its calls share these settings.
 */
package com.torvalor.day.http.base;

import com.torvalor.day.http.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * Http客户端管理，配置超时时间、连接池和Token拦截器
 */

public class HttpClientManager {
    // 连接、读、写的超时时间（秒）
    private static final int DEFAULT_TIMEOUT = 60;
    // 利用OkHttpClient.Builder配置超时时间和连接池
    private OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES))
            .addInterceptor(new TokenInterceptor())
            .build();

    // 获取HttpClientManager的实例
    public static HttpClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 采用了单例模式
    private HttpClientManager() {
    }

    /**
     * The field is assigned when the singleton is constructed, so callers get that same client on
     * every call.
     */
    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (mOkHttpClient == null) {
                    new OkHttpClient();
                    return mOkHttpClient;
                }
            }
        }
        return mOkHttpClient;
    }

    // 采用了单例模式
    private static class SingletonHolder {
        private static final HttpClientManager INSTANCE = new HttpClientManager();
    }
}
