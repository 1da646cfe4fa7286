/*
 * Second OkHttpClient holder with the same 60-second timeouts, 32-connection idle pool and
 * TokenInterceptor as HttpClientManager, kept as a separate instance so APIServerOther gets its
 * own client and pool.
 */
package com.torvalor.day.http.base;

import com.torvalor.day.http.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class HttpClientOtherManager {
    /**
     * Seconds, applied alike to connect, write and read.
     */
    private static final int DEFAULT_TIMEOUT = 60;
    /**
     * Built together with the singleton; at most 32 idle connections are kept, each for up to five
     * minutes.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES))
            .addInterceptor(new TokenInterceptor())
            .build();

    public static HttpClientOtherManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HttpClientOtherManager() {
    }

    /**
     * Returns the client built at construction.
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

    private static class SingletonHolder {
        private static final HttpClientOtherManager INSTANCE = new HttpClientOtherManager();
    }
}
