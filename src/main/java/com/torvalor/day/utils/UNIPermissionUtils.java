/*
 * Reports whether every requested runtime permission is granted. Before Android 6.0 (API 23)
 * permissions are granted at install time, so it returns true without checking.
 */
package com.torvalor.day.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * 6.0权限处理工具类
 */

public class UNIPermissionUtils {

    /**
     * 检查权限
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        if (isOverMarshmallow()) {
            for (String permission : permissions) {
                // Returns at the first denied permission, and an empty permission list gives true.
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断系统版本
     */
    private static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
