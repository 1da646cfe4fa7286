/*
 * Runs a countdown on the Handler of the thread that builds it. startCountTime resets the counter
 * to the configured total and posts a runnable. On each run the runnable sends the current value
 * as a message, decrements the counter and reposts itself after the interval. handleMessage passes
 * each value to doOnCountTime, and once the counter drops below 1 the runnable calls
 * doAfterCountTime instead of reposting. cancelCountTime removes the pending runnable and drops
 * both the handler and the runnable.
 */
package com.torvalor.day.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时  工具类
 */
public class TimeCountUtils {
    private Handler mHandler;
    private Runnable mRunnable;

    //总时间 单位 秒
    private int mTotalTime = 60, tempTime = 60;
    //时间间隔    单位 毫秒
    private long mTimeInterval = 1;

    private onHandleCountTime mOnHandleCountTime;

    /**
     * @param totalTime          总时间 单位 秒
     * @param timeInterval       时间间隔    单位 毫秒
     * @param onHandleCountTime  操作回调
     */
    public TimeCountUtils(int totalTime, long timeInterval, final onHandleCountTime onHandleCountTime) {
        this.mTotalTime = totalTime;
        // tempTime keeps the starting value so that every start can restore mTotalTime after an
        // earlier run counted it down.
        this.tempTime = totalTime;
        this.mTimeInterval = timeInterval;
        this.mOnHandleCountTime = onHandleCountTime;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (onHandleCountTime != null) {
                    onHandleCountTime.doOnCountTime((Integer) msg.obj);
                }
            }
        };
    }

    /**
     * 开始倒计时
     */
    public void startCountTime() {
        mTotalTime = tempTime;
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);//上一次倒计时未结束时先停掉,只留一条计时
        }
        // With a total of 3, doOnCountTime receives 3, 2 and 1, one interval apart, and the fourth
        // run finds 0 and calls doAfterCountTime.
        mRunnable = () -> {
            if (mTotalTime >= 1) {
                Message message = mHandler.obtainMessage();
                message.obj = mTotalTime;
                mHandler.sendMessage(message);
                mTotalTime--;
                mHandler.postDelayed(mRunnable, mTimeInterval);
            } else {
                mOnHandleCountTime.doAfterCountTime();
            }
        };
        mHandler.post(mRunnable);
    }

    /**
     * 取消倒计时
     */
    public void cancelCountTime() {
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mHandler = null;
        mRunnable = null;
    }

    public interface onHandleCountTime {
        void doOnCountTime(int time);       //倒计时回调

        void doAfterCountTime();            //倒计时结束之后完成的事
    }


}
