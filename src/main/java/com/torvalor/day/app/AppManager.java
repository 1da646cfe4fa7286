/*
 * Keeps a static stack of live activities so screens can be looked up or closed by class, or all
 * closed at once. Activities enter through addActivity and leave through removeActivity or the
 * finish methods. The stack holds strong references, so an activity stays referenced until it is
 * removed.
 */
package com.torvalor.day.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理：BaseActivity 创建时加入，用于按类关闭页面或退出应用
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity（不关闭）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 获取指定类的Activity，取最后加入的一个；没有时返回null
     */
    public Activity getActivity(Class<?> cls) {
        // Walks from the top down, so among several instances of cls the most recently added one
        // is returned. The class must match exactly; subclasses do not count.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    /**
     * 关闭指定类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because entries are removed from the stack inside the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Cleared after finishing, so activities that call removeActivity later find nothing left
        // to remove.
        activityStack.clear();
    }
}
