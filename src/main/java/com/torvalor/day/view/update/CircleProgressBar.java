/*
 * A ring progress bar. It draws a full background ring, then an arc from the top clockwise for the
 * progress, then the percentage centred in the progress colour. Every setter calls invalidate, so
 * the next draw shows the change. The ring is the largest circle that fits, inset by half the
 * stroke so it stays inside the view.
 */
package com.torvalor.day.view.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条（下载更新用）：灰色底环上从顶部顺时针画出进度，中间显示百分比。
 */
public class CircleProgressBar extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mBgColor = Color.LTGRAY;
    private int mProgressColor = Color.RED;
    /**
     * Kept in 0..100 by setProgress; starting at 0, a new bar shows an empty ring and "0%".
     */
    private int mProgress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4 * density);
        // Round caps make the arc ends rounded, so even a small sweep shows as a dot.
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setProgressBarBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    /**
     * @param progress 0-100
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the ring
        // inside the view. Example: a 200×120 view with a 12 px stroke gives size 120, left 46,
        // top 6 and oval 46..154 × 6..114.
        float half = mRingPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        mRingPaint.setColor(mBgColor);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(mProgressColor);
        // Angle 0 is three o'clock, so -90 starts at the top. Progress 25 sweeps 90°, ending at
        // three o'clock.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mRingPaint);
        mTextPaint.setColor(mProgressColor);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Text is centred vertically with the same ascent/descent shift as a baseline.
        canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
