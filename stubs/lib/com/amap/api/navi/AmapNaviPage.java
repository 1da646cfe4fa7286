// Stand-in for the AMap navigation SDK (com.amap.api.navi): there is no navigation screen here, so it shows nothing.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    // 没有导航页面: 什么也不显示
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) { }
}
