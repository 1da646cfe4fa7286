/*
 * Builds its whole layout in code: a vertical box with a spinner above a white label, drawn on a
 * rounded, translucent black shape.
 */
package com.torvalor.day.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：半透明圆角底上的转圈和“加载中...”，点外部不消失。
 */
public class CustomLoadingDialog extends Dialog {

    public CustomLoadingDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Pixel sizes come from dp: at density 3, the 20dp padding is 60px, the label's top gap is
        // 30px and the corner radius is 24px.
        int pad = (int) (20 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        content.addView(text);
        setContentView(content);
        if (getWindow() != null) {
            // A transparent window background lets the rounded box show without the default dialog
            // frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside taps are ignored; the back key can still cancel, since setCancelable is
        // left unchanged.
        setCanceledOnTouchOutside(false);
    }
}
