/*
 * A title bar that builds all its children in code. A "<" button sits at the start, a single-line
 * title in the centre, and at the end a horizontal container holds up to two text buttons taken
 * from XML attributes. Each button's tap goes to the single TitleOnClickListener. The listener is
 * read at tap time, so it can be set after inflation, and taps do nothing while it is null.
 * getTitle exposes the title TextView so screens can change its text later.
 */
package com.torvalor.day.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvalor.day.R;

/**
 * 标题栏：左边返回，中间标题，右边一到两个文字按钮（app:tb_title 或 android:text、tb_right_text、tb_right_text2）。
 */
public class TitleBar extends RelativeLayout {
    private final TextView mTitle;
    private TitleOnClickListener mListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal padding shared by all buttons: 12dp, truncated to whole pixels by dp().
        int pad = dp(12);

        TextView left = newText(context, "<", 20);
        left.setPadding(pad, 0, pad, 0);
        left.setOnClickListener(v -> {
            if (mListener != null) mListener.onTitleLeftClick();
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        addView(left, lp);

        mTitle = newText(context, null, 17);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The title is capped at three fifths of the screen width so the centred text stays clear
        // of the side buttons. On a 1080 px wide screen the cap is 648 px; longer titles end in an
        // ellipsis.
        mTitle.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 5);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitle, lp);

        LinearLayout right = new LinearLayout(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        addView(right, lp);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = a.getString(R.styleable.TitleBar_tb_title);
        // tb_title wins. android:text is used only when tb_title is absent, and if both are
        // missing the title shows no text.
        mTitle.setText(title != null ? title : a.getString(R.styleable.TitleBar_android_text));
        String rightText2 = a.getString(R.styleable.TitleBar_tb_right_text2);
        String rightText = a.getString(R.styleable.TitleBar_tb_right_text);
        // All attribute values are read into locals before the array is recycled.
        a.recycle();
        // 第二个按钮排在第一个的左边
        if (!TextUtils.isEmpty(rightText2)) {
            TextView right2 = newText(context, rightText2, 14);
            right2.setPadding(pad, 0, pad, 0);
            right2.setOnClickListener(v -> {
                if (mListener != null) mListener.onTitleRightClick2();
            });
            right.addView(right2);
        }
        // A missing or empty attribute adds no view, so the matching callback can never fire.
        if (!TextUtils.isEmpty(rightText)) {
            TextView right1 = newText(context, rightText, 14);
            right1.setPadding(pad, 0, pad, 0);
            right1.setOnClickListener(v -> {
                if (mListener != null) mListener.onTitleRightClick();
            });
            right.addView(right1);
        }
    }

    private TextView newText(Context context, String text, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        // The 48dp minimum height gives every text, title included, a touch-sized row.
        tv.setMinHeight(dp(48));
        return tv;
    }

    private int dp(int value) {
        // Truncates to whole pixels, e.g. 12 × 2.75 = 33.0 gives 33, and 12 × 1.5 gives 18.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public void setOnTitleClickListener(TitleOnClickListener listener) {
        mListener = listener;
    }

    /**
     * One callback per button. onTitleRightClick2 belongs to the button from tb_right_text2, which
     * sits left of the one from tb_right_text.
     */
    public interface TitleOnClickListener {
        void onTitleLeftClick();

        void onTitleRightClick();

        void onTitleRightClick2();
    }
}
