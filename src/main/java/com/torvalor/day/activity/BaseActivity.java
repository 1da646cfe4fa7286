/*
 * Subclasses supply a layout id and two setup hooks. onCreate runs everything in a fixed order, so
 * by the time initView and then initData run, views are bound, the title bar listener is set and
 * the loading dialog exists. The remaining methods are shared helpers: status-bar styling, a
 * loading dialog reused for the whole activity, and modal message dialogs. One dialog can close
 * the screen, and another opens this app's system settings page.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.loadingdialog.CustomLoadingDialog;
import com.torvalor.day.view.TitleBar;

/**
 * Common base: binds the layout and views, registers the activity with AppManager (removed again on
 * destroy), and provides loading and tip dialogs.
 */
public abstract class BaseActivity extends AppCompatActivity implements TitleBar.TitleOnClickListener {
    /**
     * Holds this activity for subclasses that need the concrete BaseActivity type.
     */
    protected BaseActivity mActivity;
    /**
     * This is null when the layout has no view with id title_bar. The listener setup and
     * showStatusBarWhite both check for that.
     */
    protected TitleBar mTitleBar;
    /**
     * A single loading dialog per activity, created in onCreate and shared by every
     * showLoadingDialog and dialogDissmiss call.
     */
    private CustomLoadingDialog mTipDialog;
    private Unbinder mUnBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getActivityLayout());
        // Binding must come after setContentView so the annotated views exist. The unbinder is
        // kept for onDestroy.
        mUnBinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        mTitleBar = findViewById(R.id.title_bar);
        mTipDialog = new CustomLoadingDialog(this);
        if (mTitleBar != null) {
            mTitleBar.setOnTitleClickListener(this);
        }
        // initView runs before initData, so data callbacks can rely on view setup.
        initView();
        initData();
    }

    protected abstract int getActivityLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onTitleLeftClick() {
        finish();
    }

    @Override
    public void onTitleRightClick() {

    }

    @Override
    public void onTitleRightClick2() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is unbound and unregistered on destroy, and the loading dialog is dismissed
        // in case a request was still running.
        mUnBinder.unbind();
        AppManager.getAppManager().removeActivity(this);
        dialogDissmiss();
    }

    /**
     * With a title bar, the bar is also shifted down by the status bar height. Without one, only
     * the colour and the dark text mode are applied.
     */
    public void showStatusBarWhite() {
        //如果是浅色的状态栏。需要反色
        if (mTitleBar != null) {
            showStatusBarWhite(mTitleBar);
        } else {
            BarUtils.setStatusBarLightMode(this, true);//状态栏浅色模式，true时字体为深色
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white), true);//状态栏颜色
        }
    }

    public void showStatusBarWhite(View view) {
        BarUtils.setStatusBarLightMode(this, true);//状态栏浅色模式，true时字体为深色
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white), true);//状态栏颜色
        BarUtils.addMarginTopEqualStatusBarHeight(view);//增加状态栏的高度
    }

    public void showTransparentStatusBar() {
        BarUtils.setStatusBarLightMode(this, true);//状态栏浅色模式，true时字体为深色
        BarUtils.transparentStatusBar(this);
    }

    /**
     * 显示进度条对话框
     */
    public void showLoadingDialog() {

        // The isShowing check means overlapping requests show one dialog. A single dialogDissmiss
        // hides it no matter how many calls showed it.
        synchronized (this) {
            if (!mTipDialog.isShowing()) {
                mTipDialog.show();
            }

        }

    }

    /**
     * 隐藏进度条对话框
     */
    public void dialogDissmiss() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press the OK button to close it.
     */
    public void showTipsDialog(String message) {

        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage(message)
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setOkButton("确定", (dialog, v) -> false).show();

    }

    /**
     * When isFisnish is true, pressing OK also finishes the activity.
     */
    public void showTipsDialog(String message, boolean isFisnish) {

        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage(message)
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setOkButton("确定", (dialog, v) -> {
                    if (isFisnish) {
                        finish();
                    }
                    return false;
                }).show();

    }






    /**
     * The OK button opens the system details page for this package, built from a "package:" Uri,
     * where the user can grant permissions. Cancel just closes the dialog.
     */
    public void showTipsDialogPer() {
        MessageDialog.build(this).setCancelable(false)
                .setTitle("提示信息").setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setCancelButton("取消").setMessageTextInfo(new TextInfo().setFontSize(14))
                .setOkButton("确定", (dialog, v) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    return false;
                }).show();
    }

}
