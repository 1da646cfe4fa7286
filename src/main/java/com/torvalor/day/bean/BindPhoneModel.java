package com.torvalor.day.bean;

/**
 * Reply of binding a phone: the new token pair.
 */
public class BindPhoneModel {

    /**
     * These arrive as a pair, under the same names as the keys toLogin clears.
     */
    private String token;
    private String tokenHead;

    public String getToken() {
        return token;
    }

    public String getTokenHead() {
        return tokenHead;
    }
}
