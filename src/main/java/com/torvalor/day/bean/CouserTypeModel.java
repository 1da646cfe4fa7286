package com.torvalor.day.bean;

/**
 * A course type (home grid and the type picker).
 */
public class CouserTypeModel {

    /**
     * id is text here, unlike the int ids in CheckCouserModel.
     */
    private String id;
    private String name;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
