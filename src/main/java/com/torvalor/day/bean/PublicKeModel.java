/*
 * Carries one page of course entries in the same shape as PlanKeChengModel: outer page figures and
 * a list, plus a nested ListBean for one entry. The entry differs in a few places. courseCost is
 * an int and userAccountId a String, and there is a shareStatus flag where the other type has
 * payStatus. Some fields are declared between methods and the shareStatus accessors sit on either
 * side of a nested class, but each field still has one getter and one setter that read or write it
 * directly, with no checks or derived values.
 */
package com.torvalor.day.bean;

import java.util.List;

public class PublicKeModel {
    /**
     * These four ints are independent and default to 0. totalPage is not computed from total and
     * pageSize, so for total 25 and pageSize 10 it reads 3 only if it is set to 3.
     */
    private int pageNum;
    private int pageSize;
    private int totalPage;
    private int total;
    /**
     * Null until setList runs, and getList returns the stored reference itself, so edits through
     * either side are shared.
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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Holds one course entry as a static nested class, so it can be created without a
     * PublicKeModel instance.
     */
    public static class ListBean {
        private String id;
        private int courseTypeId;
        private int coursePattern;
        private String courseName;
        private String profiles;
        /**
         * courseCost is an int here and reads 0 until set, which cannot be told apart from a real
         * cost of 0. PlanKeChengModel's entry keeps the same field as a String, so converting
         * between the two needs a parse or a format.
         */
        private int courseCost;
        private String coverUrl;
        private String teacherId;
        /**
         * userAccountId is a String here but an int in PlanKeChengModel's entry.
         */
        private String userAccountId;
        private String teacherRealName;
        private String teacherHeadPortrait;
        private String teacherInstitutions;
        private String profile;
        /**
         * chapterCount and completedChapterCount are stored separately with nothing keeping
         * completed at or below the total. A caller computing 3 of 10 must guard chapterCount 0
         * before dividing.
         */
        private int chapterCount;
        private int completedChapterCount;
        private String currChapter;
        private String nextChapter;
        private int participantCount;
        private String startDate;
        private String closingDate;
        /**
         * With these "is" names the accessors become isIsBought/setIsBought and so on, and bean
         * introspection sees properties named isBought, isCollected, isCompleted and isSignUp.
         */
        private boolean isBought;
        private boolean isCollected;
        private boolean isCompleted;
        private boolean isSignUp;
        private boolean userEvaluate;
        private String publicServiceId;
        private String publicServiceTitle;
        private String publicServiceCover;
        private String donationRatio;
        private String fundraiseAmount;
        private String donatorNum;
        private String createDate;
        /**
         * isNeedDate is an int despite its "is" prefix, so it is read with getIsNeedDate. Its
         * values are not interpreted here.
         */
        private int isNeedDate;
        /**
         * shareStatus defaults to false. Its getter isShareStatus and its setter setShareStatus
         * are placed apart, with the nested CustomerListBean declared between them, but both act
         * on this one field.
         */
        private boolean shareStatus;
        /**
         * clockTime and stopDate are unparsed Strings, and their accessors follow directly below.
         */
        private String clockTime;
        private String stopDate;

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
         * These fields sit after methods but are ordinary instance fields. None has an
         * initializer, so their position among the members changes nothing about their starting
         * values.
         */
        private int status;
        /**
         * The object held here has no fields of its own, because CustomerListBean declares none.
         * It is null until set.
         */
        private CustomerListBean customerList;
        private List<?> participantHeadPics;
        private List<?> chapters;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public CustomerListBean getCustomerList() {
            return customerList;
        }

        public void setCustomerList(CustomerListBean customerList) {
            this.customerList = customerList;
        }

        /**
         * Like participantHeadPics and chapters, these are List<?> fields. Readers get Object
         * elements and must cast, and nothing checks the element type.
         */
        private List<?> donatorHeadPics;
        private List<?> coursePics;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public int getCourseCost() {
            return courseCost;
        }

        public void setCourseCost(int courseCost) {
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

        public int getIsNeedDate() {
            return isNeedDate;
        }

        public void setIsNeedDate(int isNeedDate) {
            this.isNeedDate = isNeedDate;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller that changes it changes
         * this entry.
         */
        public List<?> getParticipantHeadPics() {
            return participantHeadPics;
        }

        public void setParticipantHeadPics(List<?> participantHeadPics) {
            this.participantHeadPics = participantHeadPics;
        }

        public List<?> getChapters() {
            return chapters;
        }

        public void setChapters(List<?> chapters) {
            this.chapters = chapters;
        }

        public List<?> getDonatorHeadPics() {
            return donatorHeadPics;
        }

        public void setDonatorHeadPics(List<?> donatorHeadPics) {
            this.donatorHeadPics = donatorHeadPics;
        }

        public List<?> getCoursePics() {
            return coursePics;
        }

        public void setCoursePics(List<?> coursePics) {
            this.coursePics = coursePics;
        }

        public boolean isShareStatus() {
            return shareStatus;
        }


        /**
         * Declares no members, so it serves only as the type of customerList.
         */
        public static class CustomerListBean {

        }

        public void setShareStatus(boolean shareStatus) {
            this.shareStatus = shareStatus;
        }


    }
}
