/*
 * Mirrors APIServer's lazily created Retrofit singleton, but pairs the stock GsonConverterFactory
 * with the client from HttpClientOtherManager, so responses are parsed by plain Gson instead of
 * the custom converter. Callers use the static get to obtain an IService proxy; the base URL and
 * RxJava2 adapter are the same as APIServer's.
 */
package com.torvalor.day.http.base;

import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.api.IService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * APIServer 用于配置retrofit，使用默认的Gson转换器
 */

public class APIServerOther {

    private Retrofit mRetrofit;

    private APIServerOther() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ApiConstant.API_BASE_URL())
                .client(HttpClientOtherManager.getInstance().getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//配合Rxjava使用
                .build();
    }

    public static IService get() {
        return APIServerOther.SingletonHolder.INSTANCE.get(IService.class);
    }

    public <T> T get(Class<T> service) {
        return mRetrofit.create(service);
    }

    private static class SingletonHolder {
        private static final APIServerOther INSTANCE = new APIServerOther();
    }
}
