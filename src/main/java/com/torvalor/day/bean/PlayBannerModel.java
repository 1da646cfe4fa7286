package com.torvalor.day.bean;

/**
 * One picture of the play-page banner.
 */
public class PlayBannerModel {

    /**
     * Picture address of one slide; it is null when the reply omits it.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
