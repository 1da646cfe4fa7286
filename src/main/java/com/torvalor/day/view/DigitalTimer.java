/*
 * Shows elapsed time as hours, minutes and seconds by reposting a one-second tick while running.
 * The time is always computed from the start base, so missed ticks never make the display drift.
 */
package com.torvalor.day.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 计时器：start() 从 00:00:00 开始每秒走一格，stop() 停在当前时间。
 */
public class DigitalTimer extends AppCompatTextView {
    private long mBase;
    private boolean mRunning;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            showTime();
            postDelayed(this, 1000);
        }
    };

    public DigitalTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("00:00:00");
    }

    public void start() {
        mBase = SystemClock.elapsedRealtime();
        mRunning = true;
        // Removing first keeps a single tick loop, and post runs it at once so 00:00:00 shows
        // right away.
        removeCallbacks(mTick);
        post(mTick);
    }

    public void stop() {
        if (mRunning) {
            showTime();
        }
        mRunning = false;
        removeCallbacks(mTick);
    }

    private void showTime() {
        long seconds = (SystemClock.elapsedRealtime() - mBase) / 1000;
        // 3725 seconds show as 01:02:05; hours are not wrapped.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mRunning survives detaching, so reattaching resumes ticking from the same base.
        if (mRunning) {
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
