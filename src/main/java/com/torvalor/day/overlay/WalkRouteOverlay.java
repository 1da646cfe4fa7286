/*
 * Draws a walking route on a map. The constructor flattens the route into a point list that starts
 * at the start point, runs through every step's polyline and ends at the target. addToMap places
 * start and end markers and one polyline through those points, and removeFromMap takes off what it
 * placed. zoomToSpan fits the camera to the points.
 */
package com.torvalor.day.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.torvalor.day.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线图层：起终点标记和沿途折线
 */
public class WalkRouteOverlay {

    private final Context mContext;
    private final AMap mAMap;
    private final LatLng mStart, mEnd;
    private final List<LatLng> mPoints = new ArrayList<>();
    private final List<Marker> mMarkers = new ArrayList<>();
    private Polyline mPolyline;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        mContext = context;
        mAMap = amap;
        mStart = new LatLng(start.getLatitude(), start.getLongitude());
        mEnd = new LatLng(target.getLatitude(), target.getLongitude());
        mPoints.add(mStart);
        for (WalkStep step : path.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                mPoints.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        // The list always holds at least the start and end, so the bounds built in zoomToSpan are
        // never empty.
        mPoints.add(mEnd);
    }

    /**
     * 添加起终点和路线到地图
     */
    public void addToMap() {
        // Markers accumulate across calls, but only the latest polyline is remembered, so pair
        // each addToMap with a removeFromMap.
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStart).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_start))));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEnd).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_end))));
        mPolyline = mAMap.addPolyline(new PolylineOptions().addAll(mPoints).width(18)
                .color(mContext.getResources().getColor(R.color.colorPrimary)));
    }

    /**
     * 移除本图层添加的标记和路线
     */
    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        // The null check lets removeFromMap run before addToMap, or twice in a row.
        if (mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
        }
    }

    /**
     * 缩放地图使整条路线可见
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : mPoints) {
            builder.include(p);
        }
        // The 100 passed here is the padding around the bounds, in pixels.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
