package com.torvalor.day.bean;

/**
 * A placed order; its id is handed to the WeChat payment.
 */
public class PlaceOrderModel {

    /**
     * Kept as the server's String; Gson leaves it null if the reply has no id.
     */
    private String id;

    public String getId() {
        return id;
    }
}
