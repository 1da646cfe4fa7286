// Stand-in for the AMap navigation SDK (com.amap.api.navi): there is no navigation screen here, so it shows nothing.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi start, end;
    private final List<Poi> ways;
    private final AmapNaviType type;
    /**
     * Stored but never read, so unlike the navigation SDK these flags change nothing.
     */
    private boolean useInnerVoice, multipleRouteNaviMode, needDestroyDriveManager;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.type = type;
    }

    public AmapNaviParams setUseInnerVoice(boolean b) { useInnerVoice = b; return this; }
    public AmapNaviParams setMultipleRouteNaviMode(boolean b) { multipleRouteNaviMode = b; return this; }
    public AmapNaviParams setNeedDestroyDriveManagerInstanceWhenNaviExit(boolean b) { needDestroyDriveManager = b; return this; }
}
