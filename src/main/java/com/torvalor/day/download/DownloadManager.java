/*
 * Downloads one file into the app's disk directory and reports progress to a listener on the main
 * thread. The constructor fixes the target file and stores its path in the shared DownloadInfo.
 * start records the URL, listens for network changes and builds the Retrofit client, whose
 * interceptor feeds progress. downLoad then sends a Range request from the bytes already read, so
 * a later call resumes the transfer. On reconnect, downLoad runs again, and the downloading flag
 * stops a second transfer from starting while one is running. Progress marked done removes the
 * network listener.
 */
package com.torvalor.day.download;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.torvalor.day.app.MineApplication;
import com.torvalor.day.bean.DownloadInfo;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.view.update.UpdateDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.reactivestreams.Subscription;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 下载进度控制
 */
public class DownloadManager implements DownloadProgressListener, NetworkUtils.OnNetworkStatusChangedListener {

    private DownLoadService service;//下载事件服务

    private long currentRead;
    /**
     * Shared state for one download: URL, save path, total and read lengths, and the service; the
     * file writer and progress both read and update it.
     */
    private DownloadInfo info = new DownloadInfo();
    private Subscription subscribe;
    private ProgressListener progressObserver; //进度的观察者
    /**
     * Set before a request is sent and cleared in onError or onComplete, so a reconnect during a
     * transfer does not start a second one.
     */
    private boolean downloading;//正在下载,网络重连时不再另起一次下载

    public DownloadInfo getInfo() {
        return info;
    }

    public void setInfo(DownloadInfo info) {
        this.info = info;
    }

    public DownloadManager(String fileName) {
        // The file sits in an "app" subfolder of the app's disk directory, and its path is what
        // downLoad later writes to.
        outFile = new File(JCPBFileUtils.getDiskFileDir(MineApplication.getInstance()) + "/app", fileName);
        info.setSavePath(outFile.getAbsolutePath());
    }

    private UpdateDialog updateDialog;

    public void setUpdateDialog(UpdateDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    private File outFile;

    public File getOutFile() {
        return outFile;
    }

    @Override
    public void progress(long read, final long contentLength, final boolean done) {
        // The listener is removed once, when progress reports done, so later network changes no
        // longer restart a finished download.
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(this)) {
            if (done) {
                NetworkUtils.unregisterNetworkStatusChangedListener(this);
            }
        }
        // A resumed Range response reports only the remaining bytes, so the missing offset is
        // added back. Example: stored total 1000, resumed response length 600, read 100 gives 100
        // + 400 = 500 of 1000. Only a first or larger length replaces the stored total.
        if (info.getContentLength() > contentLength) {
            read = read + (info.getContentLength() - contentLength);
        } else {
            info.setContentLength(contentLength);
        }
        info.setReadLength(read);
        // Hops to the main thread before calling the listener, since progress may arrive on the
        // network thread.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                if (progressObserver != null) {
                    progressObserver.progressChanged(info.getReadLength(), info.getContentLength(), done);
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void start(String url) {
        info.setUrl(url);
        NetworkUtils.registerNetworkStatusChangedListener(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(8, TimeUnit.SECONDS);
        builder.addInterceptor(new DownloadInterceptor(this));
        // Retrofit needs a base URL, but the @Url argument supplies the real download address.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://download-host.example/")
                .build();

        // The first call creates the service and keeps it in info; later calls reuse the one
        // stored there.
        if (service == null) {
            service = retrofit.create(DownLoadService.class);
            info.setService(service);
        } else {
            service = info.getService();
        }
        downLoad();
    }

    private void downLoad() {
        // Returns at once while a transfer is running; this is what makes repeated reconnect
        // callbacks harmless.
        if (downloading) {
            return;
        }
        downloading = true;
        Log.e("下载：", info.toString());
        //获取服务
        service.download("bytes=" + info.getReadLength() + "-", info.getUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //失败后的retry配置
                .retryWhen(new RetryWhenNetworkException())
                //读取下载写入文件
                .map(body -> {
                    // Errors thrown here come after retryWhen in the chain, so a failed file write
                    // reaches onError without a retry.
                    try {
                        JCPBFileUtils.writeCache(body, new File(info.getSavePath()), info);
                    } catch (IOException e) {
                        LogUtils.e("异常:", e.toString());
                        throw e;
                    }
                    return info;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DownloadInfo values) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag lets a later reconnect or reStart try again.
                        downloading = false;
                        if (updateDialog != null) {
                            updateDialog.downloadFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        downloading = false;
                    }
                });
    }


    public void pause() {
    }

    public void reStart() {
        downLoad();
    }

    public interface ProgressListener {
        void progressChanged(long read, long contentLength, boolean done);
    }

    public void setProgressListener(ProgressListener progressObserver) {
        this.progressObserver = progressObserver;
    }

    @Override
    public void onDisconnected() {
        LogUtils.e("网络断开");
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        LogUtils.e("网络重新连接", networkType.name());
        // Restarts through downLoad, so it does nothing if a transfer is still running.
        reStart();
    }
}
