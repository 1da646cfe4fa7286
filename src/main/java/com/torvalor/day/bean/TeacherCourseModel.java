/*
 * Carries one page of course records with its paging counters, and can be passed through Java
 * serialization as a whole. The outer object stores the page position and totals, and each element
 * of list is a ListBean holding one course's descriptive, scheduling, fundraising and per-user
 * flag values, with a CustomerListBean nested inside it. Every accessor reads or writes its field
 * directly, with no checks, conversions or copying. No call order is required, and unset fields
 * keep their Java defaults of 0, false or null.
 */
package com.torvalor.day.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class TeacherCourseModel implements Serializable {

    /**
     * The four paging counters are kept exactly as supplied, with no consistency check between
     * them. For example, total 45 with pageSize 10 matches totalPage 5 only if whoever filled the
     * object set it that way.
     */
    private int pageNum;
    private int pageSize;
    private int totalPage;
    private int total;
    /**
     * Null until setList is called. getList returns this same reference, so edits made through it
     * change this model. For the whole model to serialize, the list implementation and every
     * ListBean in it must be serializable.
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

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One course entry. It implements Serializable on its own because serializing the outer model
     * writes every list element, and a non-serializable element would throw
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {

        private String checkRemark;
        /**
         * The date and time fields (closingDate, createDate, startDate, stopDate and clockTime)
         * are plain strings stored as received, with no parsing or format check.
         */
        private String closingDate;
        private int completedChapterCount;
        /**
         * courseCost is the only fractional number here. Amounts such as fundraiseAmount and
         * donationRatio, and counts such as donatorNum, are kept as text, so callers must parse
         * them before doing arithmetic.
         */
        private double courseCost;
        private int coursePattern;
        private String courseTypeId;
        private String coverUrl;
        private String createDate;
        private String currChapter;
        private String donatorNum;
        private String fundraiseAmount;
        private String id;
        private String nextChapter;
        private int participantCount;
        private String publicServiceTitle;
        private String startDate;
        private int status;
        private String stopDate;
        private String teacherInstitutions;
        private String courseName;
        private String profiles;
        private String teacherId;
        private String userAccountId;
        private String teacherRealName;
        private String teacherHeadPortrait;
        private List<String> coursePics;
        private String publicServiceId;
        /**
         * These booleans default to false when never set, so a false value cannot tell "not
         * provided" apart from a real false.
         */
        private boolean isBought;
        private boolean isCollected;
        private boolean isCompleted;
        private boolean isSignUp;
        private String donationRatio;
        private String publicServiceCover;
        private String clockTime;
        private boolean payStatus;
        /**
         * isNeedDate is an int rather than a boolean, and this class gives its values no meaning
         * or range.
         */
        private int isNeedDate;
        private String profile;
        private int chapterCount;
        /**
         * Null until set. Its type declares no fields, so a serialized instance carries nothing
         * beyond its presence.
         */
        private CustomerListBean customerList;
        private boolean shareStatus;
        private List<String> participantHeadPics;
        /**
         * Declared with wildcard element types, so elements come back as Object and callers must
         * cast them to whatever type the producer stored.
         */
        private List<?> chapters;
        private List<?> donatorHeadPics;
        private boolean userEvaluate;

        public String getCheckRemark() {
            return checkRemark;
        }

        public void setCheckRemark(String checkRemark) {
            this.checkRemark = checkRemark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public int getCoursePattern() {
            return coursePattern;
        }

        public void setCoursePattern(int coursePattern) {
            this.coursePattern = coursePattern;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getProfiles() {
            return profiles;
        }

        public void setProfiles(String profiles) {
            this.profiles = profiles;
        }

        /**
         * As a double, the cost cannot hold most decimal fractions exactly; 0.1 is stored as the
         * nearest binary value, so sums of costs can drift by tiny amounts.
         */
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

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getUserAccountId() {
            return userAccountId;
        }

        public void setUserAccountId(String userAccountId) {
            this.userAccountId = userAccountId;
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

        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public int getCompletedChapterCount() {
            return completedChapterCount;
        }

        public void setCompletedChapterCount(int completedChapterCount) {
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

        public int getParticipantCount() {
            return participantCount;
        }

        public void setParticipantCount(int participantCount) {
            this.participantCount = participantCount;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getClosingDate() {
            return closingDate;
        }

        public void setClosingDate(String closingDate) {
            this.closingDate = closingDate;
        }

        /**
         * The accessor keeps the field's is prefix, so JavaBeans introspection derives the
         * property name isBought from isIsBought. Renaming this method or the three similar pairs
         * below changes the derived names.
         */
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

        public boolean isUserEvaluate() {
            return userEvaluate;
        }

        public void setUserEvaluate(boolean userEvaluate) {
            this.userEvaluate = userEvaluate;
        }

        public String getPublicServiceId() {
            return publicServiceId;
        }

        public void setPublicServiceId(String publicServiceId) {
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

        public String getDonationRatio() {
            return donationRatio;
        }

        public void setDonationRatio(String donationRatio) {
            this.donationRatio = donationRatio;
        }

        public String getFundraiseAmount() {
            return fundraiseAmount;
        }

        public void setFundraiseAmount(String fundraiseAmount) {
            this.fundraiseAmount = fundraiseAmount;
        }

        public String getDonatorNum() {
            return donatorNum;
        }

        public void setDonatorNum(String donatorNum) {
            this.donatorNum = donatorNum;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getStopDate() {
            return stopDate;
        }

        public void setStopDate(String stopDate) {
            this.stopDate = stopDate;
        }

        public String getClockTime() {
            return clockTime;
        }

        public void setClockTime(String clockTime) {
            this.clockTime = clockTime;
        }

        /**
         * Returned as the raw int received; this class attaches no meaning or range to status
         * values.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isPayStatus() {
            return payStatus;
        }

        public void setPayStatus(boolean payStatus) {
            this.payStatus = payStatus;
        }

        public int getIsNeedDate() {
            return isNeedDate;
        }

        public void setIsNeedDate(int isNeedDate) {
            this.isNeedDate = isNeedDate;
        }

        public CustomerListBean getCustomerList() {
            return customerList;
        }

        public void setCustomerList(CustomerListBean customerList) {
            this.customerList = customerList;
        }

        public boolean isShareStatus() {
            return shareStatus;
        }

        public void setShareStatus(boolean shareStatus) {
            this.shareStatus = shareStatus;
        }

        /**
         * Returns the stored reference, which may be null; no empty list is substituted.
         */
        public List<String> getParticipantHeadPics() {
            return participantHeadPics;
        }

        public void setParticipantHeadPics(List<String> participantHeadPics) {
            this.participantHeadPics = participantHeadPics;
        }

        public List<?> getChapters() {
            return chapters;
        }

        /**
         * Because the parameter is List<?>, a list of any element type is accepted, so readers of
         * getChapters cannot rely on one element type.
         */
        public void setChapters(List<?> chapters) {
            this.chapters = chapters;
        }

        public List<?> getDonatorHeadPics() {
            return donatorHeadPics;
        }

        public void setDonatorHeadPics(List<?> donatorHeadPics) {
            this.donatorHeadPics = donatorHeadPics;
        }

        /**
         * Like the other list accessors, this hands out the stored list itself, so every holder of
         * the reference sees the others' edits.
         */
        public List<String> getCoursePics() {
            return coursePics;
        }

        public void setCoursePics(List<String> coursePics) {
            this.coursePics = coursePics;
        }

        /**
         * Has no fields or methods. It must stay Serializable because ListBean serializes the
         * instance held in customerList.
         */
        public static class CustomerListBean implements Serializable{

        }
    }
}
