/*
 * Lifecycle stages that RxHelper filters on to end a subscription, DESTROY by default.
 */
package com.torvalor.day.http.base;

/**
 * Activity/Fragment 生命周期枚举
 */
public enum LifeCycleEvent {

    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
