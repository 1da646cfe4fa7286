/*
 * Holds one page of welfare projects: the page count and, for each project, its title, cover image
 * address, donor count and amount raised.
 */
package com.torvalor.day.bean;

import java.util.List;

/**
 * One page of welfare projects.
 */
public class PublicServiceModel {

    private int totalPage;
    /**
     * Null until filled; the numeric fields of each entry read as zero when absent, since they are
     * primitives.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String coverUrl;
        private int donatorNum;//捐助人数
        private double donatedAmount;//已募集金额

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getDonatorNum() {
            return donatorNum;
        }

        public double getDonatedAmount() {
            return donatedAmount;
        }
    }
}
