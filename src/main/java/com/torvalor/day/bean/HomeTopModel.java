/*
 * Holds one page of course entries as plain mutable data. The outer object carries the page
 * position and totals, and its list holds ListBean entries with each course's price, teacher,
 * charity, check-in and progress fields. No method computes or checks anything: every accessor
 * reads or writes exactly one field, so values stay as a caller or a data mapper set them. Both
 * classes implement Serializable, so a whole page, entries included, can go through Java
 * serialization as long as the list objects placed in it are serializable too.
 */
package com.torvalor.day.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and bytes written before such a change then fail to
 * deserialize with InvalidClassException.
 */
public class HomeTopModel implements Serializable {

    /**
     * Unset ints stay 0, so a page whose counters were never filled reads as page 0 of size 0 with
     * 0 entries in total.
     */
    private int pageNum;
    private int pageSize;
    /**
     * The four counters are independent and nothing here ties them together. For example, total 45
     * with pageSize 10 implies 5 pages, but whatever totalPage is set to, say 3, is kept
     * unchanged.
     */
    private int totalPage;
    private int total;
    /**
     * Stays null until setList runs, so code that iterates it needs a null check; an empty page
     * may be either null or an empty list, depending on what the setter received.
     */
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored reference itself, so adding or removing entries through the result
     * changes this page's list as well.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given list without copying it. Later changes the caller makes to that list show up
     * here, and passing null clears the page's entries.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry needs no enclosing HomeTopModel instance. It implements
     * Serializable on its own because serializing the page writes each list element, and one
     * non-serializable entry would make the whole write fail with NotSerializableException.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String courseName;
        private int courseTypeId;
        private int coursePattern;
        private int chapterPattern;
        /**
         * Held as a binary double, so decimal amounts are approximate. For example, 0.1 + 0.2 is
         * stored as 0.30000000000000004, which matters wherever amounts are summed or compared for
         * equality.
         */
        private double courseCost;
        private String coverUrl;
        private int status;
        private int userAccountId;
        private String closingDate;
        /**
         * Boolean fields with an is prefix get accessors like isIsFrozen and setIsFrozen, so under
         * JavaBeans naming the property is isFrozen, not frozen. The same holds for isValid,
         * isCompleted, isSignUp, isNeedDate, isBought and isCollected.
         */
        private boolean isFrozen;
        private boolean isValid;
        private String gmtCreate;
        private String gmtModified;
        private String courseTypeName;
        private String teacherId;
        private String teacherRealName;
        private String teacherHeadPortrait;
        private boolean isCompleted;
        private int publicServiceId;
        private String publicServiceTitle;
        private int donationRatio;
        private int fundraiseAmount;
        private int donatorNum;
        /**
         * createDate is a String while stopDate and clockTime are ints, so these values arrive in
         * two forms and must be converted before they can be compared.
         */
        private String createDate;
        private int stopDate;
        private int clockTime;
        private boolean payStatus;
        private int punchRange;
        private int distance;
        private String areaName;
        /**
         * Each picture list stays null until its setter runs, and its getter hands out the stored
         * reference rather than a copy.
         */
        private List<String> participantHeadPics;
        private List<String> donatorHeadPics;
        private List<String> coursePics;
        private boolean isSignUp;
        private String positionTitle;
        private String remark;
        private String checkRemark;
        /**
         * Stored apart from participantHeadPics, so the count and that list's size can differ. For
         * example, 30 participants may come with only 5 pictures.
         */
        private int participantCount;
        private String startDate;
        private boolean isNeedDate;
        private String wxQrCode;
        private String profile;
        private String profiles;
        private boolean shareStatus;
        private String password;
        /**
         * The chapter counts are Strings here, where HomeTuJianModel uses ints, so any arithmetic
         * needs parsing first. For example, "12" and "3" must become 12 and 3 before 9 remaining
         * can be computed, and Integer.parseInt throws on null or non-numeric text.
         */
        private String chapterCount;
        private String completedChapterCount;
        private String currChapter;
        private String nextChapter;
        private boolean isBought;
        private boolean isCollected;
        private boolean userEvaluate;
        private String teacherInstitutions;
        private String publicServiceCover;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(int courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public int getCoursePattern() {
            return coursePattern;
        }

        public void setCoursePattern(int coursePattern) {
            this.coursePattern = coursePattern;
        }

        public int getChapterPattern() {
            return chapterPattern;
        }

        public void setChapterPattern(int chapterPattern) {
            this.chapterPattern = chapterPattern;
        }

        public double getCourseCost() {
            return courseCost;
        }

        public void setCourseCost(double courseCost) {
            this.courseCost = courseCost;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getParticipantCount() {
            return participantCount;
        }

        public void setParticipantCount(int participantCount) {
            this.participantCount = participantCount;
        }

        public int getUserAccountId() {
            return userAccountId;
        }

        public void setUserAccountId(int userAccountId) {
            this.userAccountId = userAccountId;
        }

        public String getClosingDate() {
            return closingDate;
        }

        public void setClosingDate(String closingDate) {
            this.closingDate = closingDate;
        }

        public boolean isIsFrozen() {
            return isFrozen;
        }

        public void setIsFrozen(boolean isFrozen) {
            this.isFrozen = isFrozen;
        }

        public boolean isIsValid() {
            return isValid;
        }

        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public boolean isIsNeedDate() {
            return isNeedDate;
        }

        public void setIsNeedDate(boolean isNeedDate) {
            this.isNeedDate = isNeedDate;
        }

        public String getWxQrCode() {
            return wxQrCode;
        }

        public void setWxQrCode(String wxQrCode) {
            this.wxQrCode = wxQrCode;
        }

        public String getProfiles() {
            return profiles;
        }

        public void setProfiles(String profiles) {
            this.profiles = profiles;
        }

        public boolean isShareStatus() {
            return shareStatus;
        }

        public void setShareStatus(boolean shareStatus) {
            this.shareStatus = shareStatus;
        }

        public String getPositionTitle() {
            return positionTitle;
        }

        public void setPositionTitle(String positionTitle) {
            this.positionTitle = positionTitle;
        }

        public String getCheckRemark() {
            return checkRemark;
        }

        public void setCheckRemark(String checkRemark) {
            this.checkRemark = checkRemark;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherRealName() {
            return teacherRealName;
        }

        public void setTeacherRealName(String teacherRealName) {
            this.teacherRealName = teacherRealName;
        }

        public String getTeacherHeadPortrait() {
            return teacherHeadPortrait;
        }

        public void setTeacherHeadPortrait(String teacherHeadPortrait) {
            this.teacherHeadPortrait = teacherHeadPortrait;
        }

        public String getTeacherInstitutions() {
            return teacherInstitutions;
        }

        public void setTeacherInstitutions(String teacherInstitutions) {
            this.teacherInstitutions = teacherInstitutions;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(String chapterCount) {
            this.chapterCount = chapterCount;
        }

        public String getCompletedChapterCount() {
            return completedChapterCount;
        }

        public void setCompletedChapterCount(String completedChapterCount) {
            this.completedChapterCount = completedChapterCount;
        }

        public String getCurrChapter() {
            return currChapter;
        }

        public void setCurrChapter(String currChapter) {
            this.currChapter = currChapter;
        }

        public String getNextChapter() {
            return nextChapter;
        }

        public void setNextChapter(String nextChapter) {
            this.nextChapter = nextChapter;
        }

        public boolean isIsBought() {
            return isBought;
        }

        public void setIsBought(boolean isBought) {
            this.isBought = isBought;
        }

        public boolean isIsCollected() {
            return isCollected;
        }

        public void setIsCollected(boolean isCollected) {
            this.isCollected = isCollected;
        }

        public boolean isIsCompleted() {
            return isCompleted;
        }

        public void setIsCompleted(boolean isCompleted) {
            this.isCompleted = isCompleted;
        }

        public boolean isIsSignUp() {
            return isSignUp;
        }

        public void setIsSignUp(boolean isSignUp) {
            this.isSignUp = isSignUp;
        }

        /**
         * userEvaluate has no is prefix, so this getter maps to a property named userEvaluate by
         * the ordinary JavaBeans rule.
         */
        public boolean isUserEvaluate() {
            return userEvaluate;
        }

        public void setUserEvaluate(boolean userEvaluate) {
            this.userEvaluate = userEvaluate;
        }

        public int getPublicServiceId() {
            return publicServiceId;
        }

        public void setPublicServiceId(int publicServiceId) {
            this.publicServiceId = publicServiceId;
        }

        public String getPublicServiceTitle() {
            return publicServiceTitle;
        }

        public void setPublicServiceTitle(String publicServiceTitle) {
            this.publicServiceTitle = publicServiceTitle;
        }

        public String getPublicServiceCover() {
            return publicServiceCover;
        }

        public void setPublicServiceCover(String publicServiceCover) {
            this.publicServiceCover = publicServiceCover;
        }

        public int getDonationRatio() {
            return donationRatio;
        }

        public void setDonationRatio(int donationRatio) {
            this.donationRatio = donationRatio;
        }

        public int getFundraiseAmount() {
            return fundraiseAmount;
        }

        public void setFundraiseAmount(int fundraiseAmount) {
            this.fundraiseAmount = fundraiseAmount;
        }

        public int getDonatorNum() {
            return donatorNum;
        }

        public void setDonatorNum(int donatorNum) {
            this.donatorNum = donatorNum;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getStopDate() {
            return stopDate;
        }

        public void setStopDate(int stopDate) {
            this.stopDate = stopDate;
        }

        public int getClockTime() {
            return clockTime;
        }

        public void setClockTime(int clockTime) {
            this.clockTime = clockTime;
        }

        public boolean isPayStatus() {
            return payStatus;
        }

        public void setPayStatus(boolean payStatus) {
            this.payStatus = payStatus;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getPunchRange() {
            return punchRange;
        }

        public void setPunchRange(int punchRange) {
            this.punchRange = punchRange;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the stored list or null; nothing here replaces null with an empty list.
         */
        public List<String> getParticipantHeadPics() {
            return participantHeadPics;
        }

        public void setParticipantHeadPics(List<String> participantHeadPics) {
            this.participantHeadPics = participantHeadPics;
        }

        public List<String> getDonatorHeadPics() {
            return donatorHeadPics;
        }

        public void setDonatorHeadPics(List<String> donatorHeadPics) {
            this.donatorHeadPics = donatorHeadPics;
        }

        public List<String> getCoursePics() {
            return coursePics;
        }

        public void setCoursePics(List<String> coursePics) {
            this.coursePics = coursePics;
        }
    }
}
