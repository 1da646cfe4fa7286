/*
 * Builds one shared Retrofit instance the first time get or getProgress runs, and hands out
 * IService proxies from it. That Retrofit uses the OkHttpClient from HttpClientManager, the custom
 * Gson converter and the RxJava2 call adapter, so service methods can return Observables that
 * RxHelper then transforms.
 */
package com.torvalor.day.http.base;

import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.api.IService;
import com.torvalor.day.http.body.CustomGsonConverterFactory;
import com.torvalor.day.interfaces.ProgressRequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * APIServer 用于配置retrofit
 */

public class APIServer {

    private Retrofit mRetrofit;

    private APIServer() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ApiConstant.API_BASE_URL())
                .client(HttpClientManager.getInstance().getOkHttpClient())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//配合Rxjava使用
                .build();
    }

    public static IService get() {
        // Each proxy comes from the same Retrofit, so every proxy shares one base URL, converter
        // and connection pool.
        return SingletonHolder.INSTANCE.get(IService.class);
    }

    public static IService getProgress(ProgressRequestBody listener) {
        return SingletonHolder.INSTANCE.get(IService.class, listener);
    }

    public <T> T get(Class<T> service) {
        return mRetrofit.create(service);
    }

    public <T> T get(Class<T> service, ProgressRequestBody listener) {
        return mRetrofit.create(service);
    }

    private static class SingletonHolder {
        private static final APIServer INSTANCE = new APIServer();
    }
}
