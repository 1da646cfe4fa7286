/*
 * Carries one page of course entries. The outer class holds the page position and size figures
 * plus the list of entries, and the nested ListBean holds one entry's fields. Every member is a
 * stored value behind getters and setters that neither validate nor compute anything, so the page
 * figures stay consistent only if whoever fills them keeps them so. The nested list fields are
 * typed List<?>, which lets callers read their elements only as Object.
 */
package com.torvalor.day.bean;

import java.util.List;

public class PlanKeChengModel {

    /**
     * The page figures are independent ints that default to 0, and nothing here derives one from
     * another. For example, total 25 with pageSize 10 gives totalPage 3 only if the filler sets 3.
     */
    private int pageNum;
    private int pageSize;
    private int totalPage;
    private int total;
    /**
     * Null until setList runs. getList returns this same field, so changes made through the
     * returned list show up in this model.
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
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * also appear here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Holds one course entry. Being static, it needs no outer PlanKeChengModel instance and can be
     * built on its own.
     */
    public static class ListBean {

        /**
         * id and teacherId are Strings while userAccountId is an int. In PublicKeModel's entry,
         * userAccountId is a String, so moving that value between the two types needs a
         * conversion.
         */
        private String id;
        private int courseTypeId;
        private int coursePattern;
        private String courseName;
        private String profiles;
        /**
         * courseCost is a String here but an int in PublicKeModel's entry. Copying a cost between
         * the two needs a parse or a format step, and a null or non-numeric text makes the parse
         * fail.
         */
        private String courseCost;
        private String coverUrl;
        private String teacherId;
        private int userAccountId;
        private String teacherRealName;
        private String teacherHeadPortrait;
        private String teacherInstitutions;
        private String profile;
        /**
         * Nothing ties completedChapterCount to chapterCount or keeps it at or below that count. A
         * caller showing progress such as 3 of 10 must guard against chapterCount 0 before
         * dividing, and with int division 3 / 10 gives 0.
         */
        private int chapterCount;
        private int completedChapterCount;
        private String currChapter;
        private String nextChapter;
        private int participantCount;
        /**
         * Dates are kept as unparsed Strings. Ordering or comparing them depends on their text
         * format, which this class does not fix.
         */
        private String startDate;
        private String closingDate;
        /**
         * These flags start with "is", so their getters come out as isIsBought and the like and
         * their setters as setIsBought. Bean introspection therefore names the properties
         * isBought, isCollected, isCompleted and isSignUp. Each flag defaults to false.
         */
        private boolean isBought;
        private boolean isCollected;
        private boolean isCompleted;
        private boolean isSignUp;
        /**
         * userEvaluate has no "is" prefix, so its getter is isUserEvaluate and its bean property
         * name is plain userEvaluate.
         */
        private boolean userEvaluate;
        /**
         * The public-service and donation fields are all Strings. Amounts such as fundraiseAmount,
         * donationRatio and donatorNum need parsing before any arithmetic, and a null or
         * non-numeric value makes that parse fail.
         */
        private String publicServiceId;
        private String publicServiceTitle;
        private String publicServiceCover;
        private String donationRatio;
        private String fundraiseAmount;
        private String donatorNum;
        private String createDate;
        /**
         * isNeedDate is an int despite its "is" prefix, so its accessors are
         * getIsNeedDate/setIsNeedDate. Its values are stored without any interpretation here.
         */
        private int isNeedDate;
        private String stopDate;
        private String clockTime;
        /**
         * Of the two course types shown, only this entry has payStatus, while PublicKeModel's
         * entry has shareStatus instead.
         */
        private boolean payStatus;
        private int status;
        /**
         * CustomerListBean declares no fields, so the object held here carries no values of its
         * own. The field is null until it is set.
         */
        private CustomerListBean customerList;
        /**
         * Each of the four List<?> fields accepts a list of any element type. Readers get Object
         * elements and must cast them, and nothing here checks what the lists contain.
         */
        private List<?> participantHeadPics;
        private List<?> chapters;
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

        public String getCourseCost() {
            return courseCost;

        }

        public void setCourseCost(String courseCost) {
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

        public int getUserAccountId() {
            return userAccountId;
        }

        public void setUserAccountId(int userAccountId) {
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
         * The doubled "is" in this name comes from applying the boolean is-getter pattern to a
         * field that already starts with "is".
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

        /**
         * Returns the stored list itself, so a caller that changes it changes this entry.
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

        /**
         * Has no members, so it serves only as the declared type of customerList.
         */
        public static class CustomerListBean {
        }

        public static class ClockTimeBean {
        }

        public static class StopDateBean {
        }

        public static class DonatorNumBean {
        }

        public static class FundraiseAmountBean {
        }

        public static class DonationRatioBean {
        }

        public static class PublicServiceIdBean {
        }

        public static class TeacherIdBean {
        }
    }
}
