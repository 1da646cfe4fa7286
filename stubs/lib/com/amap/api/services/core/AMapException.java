// Stand-in for the AMap search SDK (com.amap.api.services): the walking route is the straight line between the two points.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
