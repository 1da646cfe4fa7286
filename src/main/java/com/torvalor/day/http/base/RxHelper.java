/*
 * Supplies ObservableTransformers that turn a Retrofit Observable of BaseModel into a stream of
 * its data, subscribing on the io scheduler and delivering on the Android main thread. Each model
 * is checked in order: the relogin flag becomes ApiException, the null-data flag becomes
 * ApiResultDataNullException, and otherwise createData emits the data once. The lifecycle
 * overloads add takeUntil on a PublishSubject so the stream ends when the chosen LifeCycleEvent is
 * published; the WithoutCreateData variants skip unwrapping and only switch threads.
 */
package com.torvalor.day.http.base;

import com.blankj.utilcode.util.LogUtils;
import com.torvalor.day.bean.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * 统一处理请求结果：1.被观察者执行在io线程，观察者订阅在主线程
 * 2.onErrorResumeNext 打印异常后继续向下传递
 * 3.flatMap 统一处理返回结果 4.takeUntil 配合 lifecycleSubject 在生命周期事件到来时解绑
 */

public class RxHelper {
    private static final String TAG = "RxHelper___";

    /**
     * Has no lifecycle binding, so the subscription lasts until the stream ends or the caller
     * disposes it.
     */
    public static <T> ObservableTransformer<BaseModel<T>, T> handleResult() {
        return new ObservableTransformer<BaseModel<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseModel<T>> upstream) {
                return upstream
                        .onErrorResumeNext(new ErrorResumeFunction<T>())
                        .flatMap(new Function<BaseModel<T>, Observable<T>>() {
                            @Override
                            public Observable<T> apply(BaseModel<T> model) throws Exception {
                                // The relogin check runs first, so a model flagged both ways
                                // yields ApiException, whose constructor opens login for code 401.
                                if (model.isReLogin()) {
                                    // 登录异常，需要重新登录操作
                                    return Observable.error(new ApiException(model.getCode(), model.getMessage()));
                                } else if (model.isDataNull()) {
                                    return Observable.error(new ApiResultDataNullException(model.getMessage(), model.getCode()));
                                } else {
                                    // Emits the data once and completes, so one response gives at
                                    // most one onNext.
                                    return createData(model.getData());
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Binds to DESTROY; for example, an Activity publishing DESTROY to the subject ends the stream
     * before a late response arrives.
     */
    public static <T> ObservableTransformer<BaseModel<T>, T> handleResult(
            final PublishSubject<LifeCycleEvent> lifecycleSubject) {
        return handleResult(lifecycleSubject, LifeCycleEvent.DESTROY);
    }

    public static <T> ObservableTransformer<BaseModel<T>, T> handleResult(
            final PublishSubject<LifeCycleEvent> lifecycleSubject,
            final LifeCycleEvent event) {
        return new ObservableTransformer<BaseModel<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseModel<T>> upstream) {
                // Only the chosen event ends the stream, and other events such as PAUSE are
                // ignored. Because a PublishSubject does not replay, an event published before
                // subscribing is missed.
                Observable<LifeCycleEvent> untillObservable = lifecycleSubject.filter(new Predicate<LifeCycleEvent>() {
                    @Override
                    public boolean test(LifeCycleEvent activityLifeCycleEvent) throws Exception {
                        return activityLifeCycleEvent.equals(event);
                    }
                });
                // Unlike the overload without lifecycle binding, upstream errors are not printed
                // here.
                return upstream
                        .flatMap(new Function<BaseModel<T>, Observable<T>>() {
                            @Override
                            public Observable<T> apply(BaseModel<T> model) throws Exception {
                                if (model.isReLogin()) {
                                    // 登录异常，需要重新登录操作
                                    return Observable.error(new ApiException(model.getCode(), model.getMessage()));
                                } else if (model.isDataNull()) {
                                    return Observable.error(new ApiResultDataNullException(model.getMessage(), model.getCode()));
                                } else {
                                    return createData(model.getData());
                                }
                            }
                        })
                        .takeUntil(untillObservable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private static class ResponseFunction<T> implements Function<BaseModel<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(BaseModel<T> result) throws Exception {
            if (result.isReLogin()) {
                // 登录异常，需要重新登录操作
                return Observable.error(new ApiException(result.getCode(), result.getMessage()));
            } else if (result.isDataNull()) {
                return Observable.error(new ApiResultDataNullException(result.getMessage(), result.getCode()));
            } else {
                return createData(result.getData());
            }
        }
    }

    /**
     * Prints the stack trace and re-emits the same throwable, so the stream still ends with the
     * original error.
     */
    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends BaseModel<T>>> {
        @Override
        public ObservableSource<? extends BaseModel<T>> apply(Throwable throwable)
                throws Exception {
            throwable.printStackTrace();
            return Observable.error(throwable);
        }
    }

    /**
     * Wraps a value in a cold Observable that emits it to each subscriber and then completes.
     * RxJava 2 rejects null items, so a null value reaches observers only as a
     * NullPointerException through onError.
     */
    public static <T> Observable<T> createData(final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * 获取Data，不需要data的方法。
     */
    public static <T> ObservableTransformer<T, T> handleResultWithoutCreateData() {
        // For Observables that already carry the final type: no BaseModel checks run, and errors
        // reach the observer only from upstream.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> model) {
                return model
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 获取Data，不需要data的方法。
     */
    public static <T> ObservableTransformer<T, T> handleResultWithoutCreateData(
            final PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Switches threads in the same way, and also ends the stream once DESTROY is published to
        // the subject; the event is fixed here.
        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> model) {
                LogUtils.e(TAG,"handleResultWithoutCreateData----");
                return model.takeUntil(lifecycleSubject.filter(activityLifeCycleEvent -> {
                                    // Logs every event published while subscribed, including
                                    // events that do not end the stream.
                                    LogUtils.w(TAG, "RxHelper{} ... test() --> activityLifeCycleEvent.equals(LifeCycleEvent.DESTROY) 2. = " +
                                            activityLifeCycleEvent.equals(LifeCycleEvent.DESTROY));
                                    return activityLifeCycleEvent.equals(LifeCycleEvent.DESTROY);
                                }))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


}
