/*
 * Base for the app's fragments: it inflates the layout once, binds its views, sets up the title
 * bar and a loading dialog, and decides when subclass data loads. initView runs every time the
 * view is created. With isLazyLoad set, initData runs on the first onResume and is then blocked by
 * isNeedLoad. Without it, initData runs on every view creation. The view is cleared and unbound in
 * onDestroy.
 */
package com.torvalor.day.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.loadingdialog.CustomLoadingDialog;
import com.torvalor.day.view.TitleBar;

/**
 * 描述：碎片基类
 */

public abstract class BaseFragment extends Fragment implements TitleBar.TitleOnClickListener {

    /**
     * When true, initData waits for onResume instead of running in onViewCreated.
     */
    public boolean isLazyLoad = true;
    /**
     * Lets the lazy load run only once; onResume clears it after the first load.
     */
    public boolean isNeedLoad = true;

    protected View mRootView;
    private Unbinder mUnBinder;
    protected Activity mActivity;
    protected TitleBar mTitleBar;
    private CustomLoadingDialog mTipDialog;

    public abstract int getFragmentLayout();

    protected abstract void initData();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is detached from its old parent so the framework can attach it again.
        // Binding and the dialog are set up only on the first inflate.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = inflater.inflate(getFragmentLayout(), container, false);
            mUnBinder = ButterKnife.bind(this, mRootView);
            mActivity = getActivity();
            mTipDialog = new CustomLoadingDialog(mActivity);

        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any layout with a view whose id is title_bar gets this fragment as its click listener.
        mTitleBar = mRootView.findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setOnTitleClickListener(this);
        }
        initView();
        if (!isLazyLoad) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedLoad && isLazyLoad) {
            initData();
            isNeedLoad = false;
        }
    }

    @Override
    public void onTitleLeftClick() {
        // Finishes the host activity, not just this fragment.
        mActivity.finish();
    }

    @Override
    public void onTitleRightClick() {

    }

    @Override
    public void onTitleRightClick2() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        // Clearing the cached view makes the next onCreateView inflate and bind again.
        mRootView = null;
    }

    public void showStatusBarWhite() {
        if (mTitleBar != null) {
            showStatusBarWhite(mTitleBar);
        } else {
            // With no title bar to push down, only the status bar color and mode are set.
            BarUtils.setStatusBarLightMode(getActivity(), true);
            BarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.white), true);
        }
    }

    public void showStatusBarWhite(View view) {
        BarUtils.setStatusBarLightMode(getActivity(), true);
        BarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.white), true);
        // Adds a top margin equal to the status bar height so the view is not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(view);
    }

    public void showTransparentStatusBar() {
        BarUtils.setStatusBarLightMode(getActivity(), true);
        BarUtils.transparentStatusBar(getActivity());
    }

    /**
     * Needs onCreateView to have run, since that is where the dialog is created.
     */
    public void showLoadingDialog() {
        synchronized (this) {
            if (!mTipDialog.isShowing()) {
                mTipDialog.show();
            }
        }
    }


    public void dialogDissmiss() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    public void showTipsDialog(String info) {
        // The host activity must be an AppCompatActivity for this cast.
        MessageDialog.build(((AppCompatActivity) getActivity()))
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage(info)
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setOkButton("确定", (baseDialog, v) -> false)
                .show();
    }


}
