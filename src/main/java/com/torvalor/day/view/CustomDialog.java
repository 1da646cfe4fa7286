/*
 * Builds a dialog from a theme and a layout, then sizes and places its window from the width,
 * height and gravity arguments.
 */
package com.torvalor.day.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 通用对话框：内容布局、主题、宽高（-2 为自适应）和位置都由构造参数给出。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int width, int height, int layout, int style, int gravity) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        // setAttributes applies the edited values to the window.
        window.setAttributes(params);
    }
}
