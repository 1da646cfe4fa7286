/*
 * Home banner reply: a list of adverts, each reduced to its picture URL.
 */
package com.torvalor.day.bean;

import java.util.List;

/**
 * Home banner: the adverts to show.
 */
public class HomeBannerModel {

    private List<AdvertiseListBean> advertiseList;

    public List<AdvertiseListBean> getAdvertiseList() {
        return advertiseList;
    }

    public static class AdvertiseListBean {

        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
