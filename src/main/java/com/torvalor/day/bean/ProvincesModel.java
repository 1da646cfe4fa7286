/*
 * Models the region tree read from the provinces reply: province, then city (DistrictsBeanX), then
 * county (DistrictsBean). Each level implements IPickerViewData, so an options picker can show
 * every level by name. Only the city level has setters, so city entries can be built or retagged
 * locally. getSection turns a city's pinyin into the letter or heading it is grouped under.
 */
package com.torvalor.day.bean;

import com.bigkoo.pickerview.contrib.IPickerViewData;

import java.util.List;

/**
 * Region tree: province, city (DistrictsBeanX), county (DistrictsBean). Each level is shown by
 * the options picker under its name. pinyin is set on the city screen to sort and group the cities.
 */
public class ProvincesModel implements IPickerViewData {

    private String name;
    /**
     * Null when the reply has no cities under this province.
     */
    private List<DistrictsBeanX> districts;

    public String getName() {
        return name;
    }

    public List<DistrictsBeanX> getDistricts() {
        return districts;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class DistrictsBeanX implements IPickerViewData {

        private String name;
        private String adcode;
        private String citycode;
        private String pinyin;
        private List<DistrictsBean> districts;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        /**
         * 分组：拼音首字母大写；"定位城市"、"热门城市"整段作为分组；其他为"#"
         */
        public String getSection() {
            if (pinyin == null || pinyin.isEmpty()) {
                return "#";
            }
            // Only the first character decides the group: "beijing" gives "B", "shanghai" gives
            // "S", and a pinyin starting with a digit gives "#".
            String c = pinyin.substring(0, 1);
            if (c.matches("[a-zA-Z]")) {
                return c.toUpperCase();
            }
            // The two Chinese headings are matched by their first character and returned whole, so
            // every city tagged with the same heading lands in one group named by that full
            // string.
            return "定".equals(c) || "热".equals(c) ? pinyin : "#";
        }

        public List<DistrictsBean> getDistricts() {
            return districts;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class DistrictsBean implements IPickerViewData {

            private String name;
            private String adcode;

            public String getName() {
                return name;
            }

            public String getAdcode() {
                return adcode;
            }

            //无下级地区时的空占位显示为空
            @Override
            public String getPickerViewText() {
                return name == null ? "" : name;
            }
        }
    }
}
