// Stand-in for the AMap location SDK (com.amap.api.location): the GPS status of a fix (0 正常, 2 GPS已关闭).
package com.amap.api.location;

public class AMapLocationQualityReport {
    int gpsStatus;

    public int getGPSStatus() {
        return gpsStatus;
    }
}
