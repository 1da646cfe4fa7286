/*
 * One page of the user's bought courses. Each entry is an order with its course name, cover,
 * price, order code, pay status and order date.
 */
package com.torvalor.day.bean;

import java.util.List;

/**
 * One page of bought courses; ListBean is one order (payStatus 1 = paid).
 */
public class MineBuyKeChengModel {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String courseName;
        private String coverUrl;
        /**
         * A double here, while income amounts in InComeModel arrive as text.
         */
        private double money;
        private String orderCode;
        private int payStatus;
        /**
         * The order date is text, shown as received.
         */
        private String placeDate;

        public String getCourseName() {
            return courseName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public double getMoney() {
            return money;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPlaceDate() {
            return placeDate;
        }
    }
}
