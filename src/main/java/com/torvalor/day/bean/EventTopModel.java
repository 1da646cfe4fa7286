package com.torvalor.day.bean;

/**
 * Leaderboard event; 11111 = the ranking changed.
 */
public class EventTopModel {
    private int state;

    /**
     * 11111 is the only state named here, though the constructor accepts any int.
     */
    public EventTopModel(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
