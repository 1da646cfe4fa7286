/*
 * Formats distances in meters and durations in seconds as short Chinese display strings.
 */
package com.torvalor.day.utils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 距离、时间的友好显示
 */
public class AMapUtil {

    /**
     * 距离：不足1000米显示"米"，否则显示"公里"（保留一位小数）
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter < 1000) {
            return lenMeter + "米";
        }
        // The pattern 0.# keeps at most one decimal and drops a trailing zero: 1234 gives 1.2公里,
        // and 2000 gives 2公里.
        return new DecimalFormat("0.#").format(lenMeter / 1000.0) + "公里";
    }

    /**
     * 时长(秒)：x小时x分钟 / x分钟 / x秒
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            // Leftover seconds are dropped: 3725 gives 1小时2分钟.
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * 时长(秒)：时:分:秒，如 01:02:03
     */
    public static CharSequence getFriendlyTime2(long second) {
        // %02d sets only a minimum width, so hours beyond 99 print in full.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}
