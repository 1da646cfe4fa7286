/*
 * Holds one user's profile and tally values as a plain mutable bean. Every field is private and is
 * reached only through a getter/setter pair that reads or writes it directly, with no checks,
 * conversion or derived values. Every field is a String, an int or a boolean, so with Serializable
 * the whole instance can pass through Java serialization.
 */
package com.torvalor.day.bean;

import java.io.Serializable;

public class MineInForModel implements Serializable {
    private String adCode;
    private String nickname;
    private String headPortraitUrl;
    /**
     * The collection, service and bought counts, like courseCount below, are Strings rather than
     * numbers. Any sum or comparison must parse them first and handle null, which is their value
     * until a setter runs.
     */
    private String mineCollectionCount;
    private String mineServiceCount;
    private String mineBoughtCount;
    private String studentId;
    /**
     * The accessor pair for this field is isTeacher()/setTeacher(), so bean introspection sees a
     * property called teacher rather than isTeacher. The field reads false until it is set.
     */
    private boolean isTeacher;
    private String teachingDate;
    private String studyDate;
    private String courseCount;
    private String phone;
    private String wechatAccount;
    /**
     * trackTotal is the only int count in this class. It reads 0 before it is set, so a 0 cannot
     * tell "never set" apart from a real zero.
     */
    private int trackTotal;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public int getTrackTotal() {
        return trackTotal;
    }

    public void setTrackTotal(int trackTotal) {
        this.trackTotal = trackTotal;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getMineCollectionCount() {
        return mineCollectionCount;
    }

    public void setMineCollectionCount(String mineCollectionCount) {
        this.mineCollectionCount = mineCollectionCount;
    }

    public String getMineServiceCount() {
        return mineServiceCount;
    }

    public void setMineServiceCount(String mineServiceCount) {
        this.mineServiceCount = mineServiceCount;
    }

    public String getMineBoughtCount() {
        return mineBoughtCount;
    }

    public void setMineBoughtCount(String mineBoughtCount) {
        this.mineBoughtCount = mineBoughtCount;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    /**
     * The parameter name differs from the field, so the plain assignment reaches the field without
     * this.
     */
    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public String getTeachingDate() {
        return teachingDate;
    }

    public void setTeachingDate(String teachingDate) {
        this.teachingDate = teachingDate;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }
}
