/*
 * Shows an update prompt with the model's change log. When the update button is pressed, it
 * installs an APK that is already on disk, or it downloads one through DownloadManager after
 * checking the network and storage permission. The dialog registers itself as the manager's
 * progress listener and as its own OnUpdateClickListener, so onButtonClick(0) is the one place
 * that calls manager.start with the APK URL. progressChanged drives the circular progress bar and
 * a status notification, and on completion it brings back the button and installs after a short
 * delay; downloadFail resets the view for another try. forcedUpgrade hides the close control,
 * swallows Back and stops the close click from dismissing.
 */
package com.torvalor.day.view.update;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.bean.UpdateModel;
import com.torvalor.day.download.DownloadManager;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.interfaces.OnUpdateClickListener;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.utils.UNIPermissionUtils;
import com.torvalor.day.utils.UPDATENotificationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class UpdateDialog extends Dialog implements View.OnClickListener, DownloadManager.ProgressListener, OnUpdateClickListener {
    private Button update;
    private String downloading;
    /**
     * When true, the user cannot leave by close or Back, and the update button is also disabled
     * while downloading.
     */
    private boolean forcedUpgrade;
    private LinearLayout mLLPro;
    private Context context;
    private DownloadManager manager;
    /**
     * Only used to decide whether storage permission must be requested before a download.
     */
    private String downloadPath;
    private UpdateModel updateModel;
    private CircleProgressBar mCircleProgressBar;
    /**
     * Always this dialog, set in init; both the clicks and the permission callback go through
     * onButtonClick.
     */
    private OnUpdateClickListener buttonClickListener;

    public UpdateDialog(Context context, UpdateModel updateModel) {
        super(context, R.style.dialog_bottom_in);
        // Assigned before init because init reads the forced flag from the model.
        this.updateModel = updateModel;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        downloading = context.getResources().getString(R.string.start_downloading);
        // The saved APK location is later read back through manager.getInfo().getSavePath() for
        // installing.
        manager = new DownloadManager("jcpb.apk");
        manager.setProgressListener(this);
        manager.setUpdateDialog(this);
        //apk下载路径
        downloadPath = JCPBFileUtils.getDiskFileDir(context) + "/app";
        // Read before initView, which uses it to hide the close button and the divider.
        forcedUpgrade = updateModel.isForcedUpgrade();

        buttonClickListener = this;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        setContentView(view);
        setWindowSize();
        initView(view);
    }

    /**
     * 初始化控件
     *
     * @param view view
     */
    private void initView(View view) {
        View close = view.findViewById(R.id.ib_close);
        TextView UpdateDescription = view.findViewById(R.id.tv_description);
        update = view.findViewById(R.id.btn_update);
        mCircleProgressBar = view.findViewById(R.id.seekbar_car_room);
        mLLPro = view.findViewById(R.id.ll_progress);
        View line = view.findViewById(R.id.line);
        //设置环形
        mCircleProgressBar.setProgressBarBgColor(Color.parseColor("#999999"));
        mCircleProgressBar.setProgressColor(Color.parseColor("#E31937"));

        update.setOnClickListener(this);
        close.setOnClickListener(this);

        if (forcedUpgrade) {
            line.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            //按下返回键时不关闭对话框
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean consumed = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        consumed = true;
                    }
                    return consumed;
                }
            });
        }

        UpdateDescription.setText(updateModel.getUpdate_log());
    }

    private void setWindowSize() {
        // Width is 80% of the screen, e.g. a 1080 px screen gives 864 px; height wraps the
        // content.
        final int weigth = (int) (ScreenUtils.getScreenWidth() * 0.8f);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = weigth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                //如果是强制升级，则不关闭dialog
                if (!forcedUpgrade) {
                    dismiss();
                }
                // Close still reports button 1 even in forced mode; onButtonClick ignores every
                // value except 0.
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(1);
                }
                break;

            case R.id.btn_update:
                // When checkApk accepts the file on disk, it is installed straight from the
                // manager's save path with no new download.
                if (JCPBFileUtils.checkApk(context)) {
                    //安装应用
                    AppUtils.installApp(manager.getInfo().getSavePath());
                    dismiss();
                } else if (NetworkUtils.isConnected()) {
                    ToastUtils.showLong("当前使用" + (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI ? "无线WIFI" : "手机流量") + "更新");
                    //创建状态通知栏
                    if (NotificationUtils.areNotificationsEnabled()) {
                        UPDATENotificationUtils.showNotification(context, R.drawable.icon_logo, "坚持陪伴更新", "开始下载");
                    }
                    String[] permissionList = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Both modes swap the button for the progress area; forced mode also disables
                    // the button, which the completion path and downloadFail enable again.
                    if (forcedUpgrade) {
                        update.setEnabled(false);
                        update.setVisibility(View.GONE);
                        mLLPro.setVisibility(View.VISIBLE);
                    } else {
                        update.setVisibility(View.GONE);
                        mLLPro.setVisibility(View.VISIBLE);
                    }

                    //下载目录在应用自己的外部目录(Android/data/包名)下时无需存储权限
                    if (!downloadPath.startsWith(context.getExternalCacheDir().getParent()) && !UNIPermissionUtils.checkPermissions(context, permissionList)) {
                        // The runtime request is made only from API 23 on; below that, this branch
                        // starts nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionUtils.permission("STORAGE").
                                    callback(new PermissionUtils.SimpleCallback() {
                                        @Override
                                        public void onGranted() {
                                            // Once allowed, the download goes on (it stopped here).
                                            buttonClickListener.onButtonClick(0);
                                        }

                                        @Override
                                        public void onDenied() {
                                            ToastUtils.showShort("权限拒绝将无法使用");
                                        }
                                    }).request();
                        }
                    } else {
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(0);
                        }
                    }
                } else {
                    MessageDialog.show((AppCompatActivity) context, "提示", "当前网络不可用");
                }
                break;

        }
    }

    /**
     * 应用程序更新进度回调
     *
     * @param read          已经下载多少
     * @param contentLength 整个的大小
     * @param done          是否下载完成
     */
    @Override
    public void progressChanged(long read, long contentLength, boolean done) {
        // Multiplying before dividing keeps integer precision: reading 512 of 2048 bytes gives
        // 51200 / 2048 = 25.
        final int progress = (int) ((read * 100) / contentLength);
        // post() runs setProgress on the view's UI thread, so it does not matter which thread the
        // callback arrives on.
        mCircleProgressBar.post(() -> mCircleProgressBar.setProgress(progress));

        // On completion the button comes back enabled, and a 500 ms timer delivered on the main
        // thread installs from the save path.
        if (done) {
            update.setVisibility(View.VISIBLE);
            mLLPro.setVisibility(View.GONE);
            update.setEnabled(true);
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver<Long>() {
                        @Override
                        protected void doSuccess(Long aLong) {
                            LogUtils.e(read, contentLength, "应用下载完成");
                            //安装应用
                            AppUtils.installApp(manager.getInfo().getSavePath());
                            dismiss();
                        }

                        @Override
                        protected void doError(String errorInfo, int state) {

                        }
                    });

            // The dialog is dismissed and the notification cancelled right away, before the timer
            // fires.
            dismiss();
            UPDATENotificationUtils.cancelNotification(context);
        } else {
            // Each progress callback schedules a notification update 100 ms later on an io thread,
            // casting the length and bytes read to int for its maximum and current value.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new RxObserver<Long>() {
                @Override
                protected void doSuccess(Long aLong) {
                    UPDATENotificationUtils.showProgressNotification(context, R.drawable.icon_logo, downloading, progress + "%", (int) contentLength, (int) read);
                }

                @Override
                protected void doError(String errorInfo, int state) {

                }
            });
        }
    }

    /**
     * 下载失败：提示并恢复更新按钮,可再次点击续传
     */
    public void downloadFail() {
        ToastUtils.showShort("下载失败,请重试");
        // Enabling the button again matters after a forced download disabled it; the next click
        // can start the download again.
        update.setEnabled(true);
        update.setVisibility(View.VISIBLE);
        mLLPro.setVisibility(View.GONE);
        UPDATENotificationUtils.cancelNotification(context);
    }

    /**
     * 点击更新回调
     */
    @Override
    public void onButtonClick(int btn) {
        // Only 0 starts the download; the close button's 1 has no effect here.
        if (btn == 0) {
            //开始下载安装包
            manager.start(updateModel.getApk_file_url());
        }
    }
}
