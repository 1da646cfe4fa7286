/*
 * Stores a track draft locally through LitePal. The outer entity keeps one address with its
 * latitude and longitude, and PositionListBean keeps each waypoint's coordinates, title, remark
 * and a list of url strings. Both extend LitePalSupport, so each maps to its own table and its
 * rows are written with the LitePal save methods. No column declared here links a waypoint row to
 * a header row.
 */
package com.torvalor.day.bean;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * Local draft of a track being recorded (LitePal): one header row with the first fix, and one
 * PositionListBean row per waypoint.
 */
public class PositionListModel extends LitePalSupport {

    private String address;
    /**
     * Coordinates are held as strings, so parse them before any distance or map math; each is null
     * until set.
     */
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public static class PositionListBean extends LitePalSupport {

        private String latitude;
        private String longitude;
        private String positionTitle;
        private String remark;
        /**
         * A list of strings rather than a single value; null until set.
         */
        private List<String> url;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPositionTitle() {
            return positionTitle;
        }

        public void setPositionTitle(String positionTitle) {
            this.positionTitle = positionTitle;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }
    }
}
