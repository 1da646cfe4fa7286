/*
 * Holds twelve account values for one user as plain mutable fields, each with a getter and setter
 * and no validation. They include an id, a token and token head, a phone number, region codes and
 * WeChat binding details. The class implements Serializable, so the whole object, token included,
 * can be stored or passed through Java serialization.
 */
package com.torvalor.day.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or changing a field makes previously serialized
 * copies fail to load.
 */
public class LoginModel implements Serializable {

    private String userId;
    private boolean isBindWeChat;
    /**
     * token and tokenHead are separate fields and nothing here joins them, so any code needing
     * both must combine them itself.
     */
    private String token;
    private String tokenHead;
    private String phone;
    private boolean isTeacher;
    private String userName;
    private String areaCode;
    private String invitationCode;
    private String cityCode;
    private String weChatOpenId;
    private String weChatAccount;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTokenHead() {
        return tokenHead;
    }

    public void setTokenHead(String tokenHead) {
        this.tokenHead = tokenHead;
    }

    /**
     * isIsTeacher maps to the JavaBeans property isTeacher, while isBindWeChat and setBindWeChat
     * map to bindWeChat, so the two flags follow different naming patterns.
     */
    public boolean isIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public boolean isBindWeChat() {
        return isBindWeChat;
    }

    public void setBindWeChat(boolean bindWeChat) {
        isBindWeChat = bindWeChat;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWeChatAccount() {
        return weChatAccount;
    }

    public void setWeChatAccount(String weChatAccount) {
        this.weChatAccount = weChatAccount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeChatOpenId() {
        return weChatOpenId;
    }

    public void setWeChatOpenId(String weChatOpenId) {
        this.weChatOpenId = weChatOpenId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
