// Stand-in for the AMap map SDK (com.amap.api.maps): a plain view and in-memory map state; no renderer.
package com.amap.api.maps.model;

public class LatLngBounds {
    // 没有包含任何点时两者为 null
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private double south = 90, north = -90, west = 180, east = -180;
        private boolean empty = true;

        public Builder include(LatLng p) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
            empty = false;
            return this;
        }

        public LatLngBounds build() {
            return empty ? new LatLngBounds(null, null) : new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
