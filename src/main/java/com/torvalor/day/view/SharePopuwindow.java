/*
 * Shows a bottom-anchored share sheet with two share options over an Activity and reports which
 * option was tapped through onShareListener. showPopuwindow inflates the layout, wires clicks on
 * both rows to onClick, dims the host window to 0.7 alpha and shows the popup, while its dismiss
 * listener restores full alpha. The listener must be set before a row is tapped, because onClick
 * calls it directly. dismiss clears the popup reference, after which showStats reports false.
 */
package com.torvalor.day.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torvalor.day.R;

public class SharePopuwindow implements View.OnClickListener{

    private LinearLayout popuShare;
    private PopupWindow mPopupWindow;
    private Activity mContext;
    private LinearLayout llWechat;
    private LinearLayout llCircle;
    private onShareListener listener;

    public SharePopuwindow(Activity context) {
        mContext = context;
    }

    /**
     * Inflates and builds a new popup on every call, so a second call replaces mPopupWindow with a
     * fresh window; it returns this so calls can be chained.
     */
    public SharePopuwindow showPopuwindow(View rootView) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popuShare = (LinearLayout) layoutInflater.inflate(R.layout.dialog_wx_share_layout,
                null);
        init(popuShare);
        mPopupWindow = new PopupWindow(popuShare, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.dialog_bottom_in);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the whole Activity window behind the popup; only the dismiss listener registered
        // below brings it back to full opacity.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 0.7f;
        mContext.getWindow().setAttributes(params);
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // Runs on any dismissal, including a touch outside the popup that setOutsideTouchable
        // allows, and sets the window alpha back to 1.
        mPopupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams windowParams = mContext.getWindow()
                    .getAttributes();
            windowParams.alpha = 1f;
            mContext.getWindow().setAttributes(windowParams);
        });
        return this;
    }

    private void init(View view) {
        findViewById(view);
        setOnClickListener();
    }

    private void findViewById(View rootView) {

        llWechat = rootView.findViewById(R.id.ll_wechat);
        llCircle = rootView.findViewById(R.id.ll_wechat_circle);
    }

    private void setOnClickListener() {
        llWechat.setOnClickListener(this);
        llCircle.setOnClickListener(this);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Dropping the reference makes showStats return false until showPopuwindow builds a
            // new window.
            mPopupWindow = null;
        }
    }

    public boolean showStats() {
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        } else {
            return false;
        }

    }

    @Override
    public void onClick(View v) {
        // Any id other than the two row ids falls through with no callback.
        switch (v.getId()){
            case R.id.ll_wechat:
                listener.toWeChat();
                break;
            case R.id.ll_wechat_circle:
                listener.toWeChatCircle();
                break;
        }

    }

    public void setOnShareListener(onShareListener listener) {
        this.listener = listener;
    }


    public interface onShareListener {
        void toWeChat();
        void toWeChatCircle();

    }
}
