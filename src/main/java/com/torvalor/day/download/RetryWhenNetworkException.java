/*
 * Decides, for a Retrofit stream, whether a failed request is sent again. An IOException is
 * retried after a growing delay until the retry limit is reached. After that, or for any other
 * error, the error is passed on and the stream ends. The retry count is kept on the instance, so
 * each error of the same stream adds to it.
 */
package com.torvalor.day.download;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Description : 发生i/o异常（网络断连）时延时重试，其他异常直接抛出
 * 有记忆重试
 */
public class RetryWhenNetworkException implements Function<Observable<? extends Throwable>, Observable<?>> {
    // 需重试的次数
    private int maxConnectCount = 2;
    // 当前已重试次数
    private int currentRetryCount = 0;
    // 重试等待的时间
    private int waitRetryTime = 1000;

    public RetryWhenNetworkException() {
    }

    /**
     * Replaces the default limit of two retries.
     */
    public RetryWhenNetworkException(int maxConnectCount) {
        this.maxConnectCount = maxConnectCount;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> throwableObservable) throws Exception {
        // Each error from the source is mapped to either a delayed item, which makes retryWhen
        // subscribe again, or an error, which ends the stream.
        return throwableObservable
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        LogUtils.d("发生异常 = " + throwable.toString());
                        if (throwable instanceof IOException) {
                            LogUtils.d("属于网络异常，需重试");
                            if (currentRetryCount < maxConnectCount) {
                                currentRetryCount++;
                                LogUtils.d("重试次数 = " + currentRetryCount);

                                // The delay grows with each retry: 1000 ms after the first and
                                // 1500 ms after the second. This overwrites the starting value of
                                // 1000.
                                waitRetryTime = 500 + currentRetryCount * 500;
                                LogUtils.d("等待时间 =" + waitRetryTime);
                                return Observable.just(1).delay(waitRetryTime, TimeUnit.MILLISECONDS);
                            } else {
                                // The count is never reset, so once it reaches the limit, every
                                // later IOException on this instance fails at once.
                                return Observable.error(new Throwable("重试次数已超过设置次数 = " + currentRetryCount + "，即 不再重试;"
                                        + throwable));
                            }
                        } else {
                            //非I/O异常时，直接抛出
                            LogUtils.e(new Throwable("发生了非网络异常（非I/O异常）"));
                            return Observable.error(throwable);
                        }
                    }
                });
    }
}
