package com.torvalor.day.bean;

/**
 * Refresh event: 1000 = a track was saved, 1001 = a course was saved; the no-arg form (profile
 * or application saved) carries 0.
 */
public class EventButModel {
    private int state;

    /**
     * state stays 0 here, so receivers looking for 1000 or 1001 ignore this form.
     */
    public EventButModel() {
    }

    public EventButModel(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
