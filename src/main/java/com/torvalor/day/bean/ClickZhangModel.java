/*
 * Write-only body of a chapter clock-in. Every field is text, including the ids and both
 * timestamps.
 */
package com.torvalor.day.bean;

/**
 * Body of a chapter clock-in; times are milliseconds as text, location is "lat,lng" or "".
 */
public class ClickZhangModel {

    private String chapterId;
    private String courseId;
    private String answer;
    private String picUrl;
    /**
     * Latitude then longitude joined by a comma, or an empty string when no position is sent.
     */
    private String location;
    /**
     * Milliseconds as decimal text, the form String.valueOf gives for a long; clockTime uses the
     * same form.
     */
    private String startTime;
    private String clockTime;

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }
}
