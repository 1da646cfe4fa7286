/*
 * Holds small helpers: a weak-password check, parsing date strings to epoch milliseconds, and a
 * double-press timer for back navigation.
 */
package com.torvalor.day.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 通用工具：密码强度、日期转时间戳、双击返回退出
 */
public class JCPBUtils {

    private static long lastBackTime;

    /**
     * 密码是否过于简单：全部相同（1111）或连续递增/递减（1234、4321、abcd）时返回true
     */
    public static boolean checkPwd(String pwd) {
        boolean same = true, up = true, down = true;
        // Each step compares neighbouring characters, so 1243 breaks all three flags and returns
        // false. Strings of length 0 or 1 never enter the loop and return true.
        for (int i = 1; i < pwd.length(); i++) {
            int diff = pwd.charAt(i) - pwd.charAt(i - 1);
            same &= diff == 0;
            up &= diff == 1;
            down &= diff == -1;
        }
        return same || up || down;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳（服务器返回的日期）
     */
    public static long dateToStamp(String date) {
        return parse(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd HH:mm" 转毫秒时间戳（时间选择器的日期）
     */
    public static long dateToStamp2(String date) {
        return parse(date, "yyyy-MM-dd HH:mm");
    }

    private static long parse(String date, String pattern) {
        try {
            // Parses in the device's default time zone; a parse failure returns 0.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 两秒内第二次按返回键时返回true（退出应用），否则记下本次时间并返回false
     */
    public static boolean checkHistory() {
        long now = System.currentTimeMillis();
        if (now - lastBackTime < 2000) {
            return true;
        }
        // Updated only on a first press. Because lastBackTime starts at 0, the very first call
        // returns false.
        lastBackTime = now;
        return false;
    }
}
