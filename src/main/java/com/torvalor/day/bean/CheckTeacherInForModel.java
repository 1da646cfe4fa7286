package com.torvalor.day.bean;

/**
 * A teacher found by phone number, to share a track or question with.
 */
public class CheckTeacherInForModel {

    /**
     * This is an int, while the share target ids in AddQuestionModel and MineGuiJiModel are
     * Strings.
     */
    private int userAccountId;
    private String nickname;
    private String headPortraitUrl;

    public int getUserAccountId() {
        return userAccountId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }
}
