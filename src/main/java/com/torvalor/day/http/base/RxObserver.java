/*
 * Base Observer that forwards each item to doSuccess and turns failures into either a toast or a
 * doError call. Network-level errors (no connection, unknown host, HTTP status, timeout, connect
 * failure) only show a toast. ApiException, ApiResultDataNullException and any other throwable
 * reach doError with a code. The Disposable from onSubscribe is kept so that completion or an
 * error can dispose it.
 */
package com.torvalor.day.http.base;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 每一个观察者的目的，主要是观察者的抽象，初始化，对于观察者的方法
 * 的处理，特别是错误的情况下，自己对错误情况了进行再次封装报错。
 * 对于核心的方法，单独抽离出来。
 */

public abstract class RxObserver<T> implements Observer<T> {

    private boolean mIsNeedCodeBack = true;

    /**
     * Set in onSubscribe; subclasses can dispose it early to stop receiving items.
     */
    protected Disposable mDisposable;

    public RxObserver() {

    }

    public RxObserver(boolean isNeedCodeBack) {
        mIsNeedCodeBack = isNeedCodeBack;
    }


    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onComplete() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        doSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        try {
            // This is checked first, so with no connection every error, ApiException included,
            // only shows this toast and doError is not called.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showLong("网络无法连接,请检查您的网络状态");
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showLong("服务器连接失败,请检查网络状态");
            } else if (e instanceof HttpException) {
                // Matched by exact message text; any other HTTP error shows its raw message.
                if ("HTTP 404 Not Found".equals(e.getMessage()) || "HTTP 502 Fiddler - DNS Lookup Failed".equals(e.getMessage())) {
                    ToastUtils.showLong("服务器连接失败,404");
                } else {
                    ToastUtils.showLong("网络连接失败" + e.getMessage());
                }
            } else if (e instanceof SocketTimeoutException) {
                ToastUtils.showLong("网络请求超时,请检查网络状态");
            } else if (e instanceof ConnectException) {
                ToastUtils.showLong("网络请求超时,请检查网络状态");
            } else if (e instanceof ApiException) {
                if (mIsNeedCodeBack) {
                    // The code is parsed back from the cause's message, where ApiException stores
                    // it as text, so 401 round-trips as "401" and then 401.
                    doError(e.getMessage(), Integer.parseInt(e.getCause().getMessage()));
                } else {
                    doError(e.getMessage(), Integer.parseInt(e.getCause().getMessage()));
                }
            } else if (e instanceof ApiResultDataNullException) {
                int code = ((ApiResultDataNullException) e).getCode();
                doError(e.getMessage(), code);
            } else {
                // Every unrecognised throwable is reported with the fixed code 1000.
                doError(e.getMessage(), 1000);
                e.printStackTrace();
            }

            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            LogUtils.e(e.getMessage() + "--------");

        } catch (Exception e1) {
            // Any failure while handling, such as a non-numeric cause message, is printed and
            // swallowed.
            e1.printStackTrace();
        }
    }

    protected void doResultDataNull() {
        // Helper for subclasses that reports empty data through doError with code 200.
        doError("暂无数据", 200);
    }

    protected abstract void doSuccess(T data);

    protected abstract void doError(String error, int code);
}
