// Stand-in for the AMap search SDK (com.amap.api.services): the walking route is the straight line between the two points.
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {
    private final float distance;
    private final long duration;
    private final List<WalkStep> steps;

    WalkPath(float distance, long duration, List<WalkStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    // 米
    public float getDistance() { return distance; }
    // 秒
    public long getDuration() { return duration; }
    public List<WalkStep> getSteps() { return steps; }
}
