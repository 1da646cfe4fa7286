/*
 * Holds one leaderboard row as two nested parts: the user's nickname and avatar, and the user's
 * clock time on the course.
 */
package com.torvalor.day.bean;

/**
 * One row of a course leaderboard; clockTime is in milliseconds.
 */
public class UserTopModel {

    private UserInfoBean userInfo;
    /**
     * Either part is null when the reply omits it.
     */
    private UserCourseRelationBean userCourseRelation;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public UserCourseRelationBean getUserCourseRelation() {
        return userCourseRelation;
    }

    public static class UserInfoBean {

        private String nickname;
        private String headPortraitUrl;

        public String getNickname() {
            return nickname;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }
    }

    public static class UserCourseRelationBean {

        /**
         * A long because millisecond values exceed the int range; it reads as 0 when absent.
         */
        private long clockTime;

        public long getClockTime() {
            return clockTime;
        }
    }
}
