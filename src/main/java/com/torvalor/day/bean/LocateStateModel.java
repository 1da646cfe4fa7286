/*
 * Defines three distinct int codes for location states: in progress, succeeded and failed.
 */
package com.torvalor.day.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocateStateModel {
    public static final int LOCATING = 123 ;//定位中
    public static final int SUCCESS = 132 ;//定位成功
    public static final int FAILURE = 321 ;//定位失败

    /**
     * SOURCE retention, so the compiler discards it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State{}
}
