/*
 * Holds three values set through setters: a DistanceBean reference, a long isClockDate and a
 * boolean isCourseClock, which start as null, 0 and false.
 */
package com.torvalor.day.bean;

public class DaKaSuccessModel {

    private DistanceBean distance;
    private long isClockDate;
    private boolean isCourseClock;

    public DistanceBean getDistance() {
        return distance;
    }

    public void setDistance(DistanceBean distance) {
        this.distance = distance;
    }

    public long getIsClockDate() {
        return isClockDate;
    }

    public void setIsClockDate(long isClockDate) {
        this.isClockDate = isClockDate;
    }

    public boolean isIsCourseClock() {
        return isCourseClock;
    }

    public void setIsCourseClock(boolean isCourseClock) {
        this.isCourseClock = isCourseClock;
    }

    /**
     * Declares no fields, so an instance carries no data beyond being present or null.
     */
    public static class DistanceBean {
    }
}
