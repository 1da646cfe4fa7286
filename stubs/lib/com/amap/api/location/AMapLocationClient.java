// Stand-in for the AMap location SDK (com.amap.api.location): reports the position Android's LocationManager
// holds (last known GPS/network/fused fix), with address fields from android.location.Geocoder where it answers.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static boolean privacyShown, privacyAgreed;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    // 一次定位: 结果在主线程回调; 连续定位时按间隔重复, 直到 stopLocation
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (option.isOnceLocation()) started = false;
            if (listener != null) listener.onLocationChanged(locate());
            if (started) handler.postDelayed(this, option.getInterval());
        }
    };

    // 与 SDK 一样, 未先调用隐私合规接口时不能创建
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) throw new Exception("请先调用 updatePrivacyShow 与 updatePrivacyAgree");
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Takes the newest last-known fix of the GPS, network and fused providers instead of
     * requesting a new position as the AMap SDK does, so a device with no stored fix gets the
     * failure result below on every call.
     */
    private AMapLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (RuntimeException e) {
                // 没有该定位源或没有权限
            }
        }
        AMapLocation loc = new AMapLocation(best != null ? best : new Location(LocationManager.GPS_PROVIDER));
        loc.qualityReport.gpsStatus = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 0 : 2;
        if (best == null) {
            loc.errorCode = 13;
            loc.errorInfo = "定位失败，未获得任何位置信息";
            return loc;
        }
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) loc.setAddress(list.get(0));
            } catch (Exception e) {
                // 逆地理编码不可用时地址字段留空
            }
        }
        return loc;
    }
}
