// Stand-in for the AMap location SDK (com.amap.api.location): the result callback, called on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
