package com.torvalor.day.bean;

/**
 * The city picked on the city screen.
 */
public class EventBusCityModel {
    /**
     * The fields are set only in the constructor and never change afterwards.
     */
    private String cityName;
    private String adcode;

    public EventBusCityModel(String cityName, String adcode) {
        this.cityName = cityName;
        this.adcode = adcode;
    }

    public String getCityName() {
        return cityName;
    }
}
