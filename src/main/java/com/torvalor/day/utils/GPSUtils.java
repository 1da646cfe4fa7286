/*
 * Reports whether device location is switched on by asking the LocationManager about its GPS and
 * network providers; a missing service counts as off.
 */
package com.torvalor.day.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位服务开关检测
 */
public class GPSUtils {

    /**
     * GPS或网络定位任一打开即返回true
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
