/*
 * The user's profile as read from the server; every field is read-only here.
 */
package com.torvalor.day.bean;

/**
 * The user's base profile; sex is 0 unknown, 1 male, 2 female.
 */
public class MineBaseInForModel {

    private String nickname;
    private String headPortraitUrl;
    /**
     * Stored as an int code rather than as text, so screens must map it to a label.
     */
    private int sex;
    /**
     * The birthday stays as text; no date parsing happens in this class.
     */
    private String birthday;
    private String education;
    private String profession;
    private String profile;

    public String getNickname() {
        return nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEducation() {
        return education;
    }

    public String getProfession() {
        return profession;
    }

    public String getProfile() {
        return profile;
    }
}
