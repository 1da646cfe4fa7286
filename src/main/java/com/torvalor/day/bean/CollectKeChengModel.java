/*
 * Holds one page of course records: four paging counters and a list of ListBean entries, each
 * entry a flat set of course, teacher, progress, fundraising and date values. Nothing here
 * computes or checks anything. Every getter returns exactly the value or reference last passed to
 * its setter, and unset fields keep the Java defaults of 0, false or null. The page and its
 * entries share no state except that getList hands back the same List the caller stored, so edits
 * through either reference are seen by both.
 */
package com.torvalor.day.bean;

import java.util.List;

public class CollectKeChengModel {

    /**
     * The paging counters are stored as given. The class never derives totalPage from total and
     * pageSize, so the four values can disagree, and a missing value reads as 0 rather than null.
     */
    private int pageNum;
    private int pageSize;
    private int totalPage;
    private int total;
    /**
     * This is null until setList is called, which is distinct from an empty list, so code walking
     * the page must handle both.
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
     * Keeps the caller's list itself, not a copy, so later adds or removes on that list change
     * what getList returns.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One course record in the page. Its id is a String here while CouserListModel declares id as
     * an int, so values cannot move between the two types without conversion.
     */
    public static class ListBean {

        private String id;
        private int courseTypeId;
        private int coursePattern;
        private String courseName;
        private String profiles;
        /**
         * This is held as a binary double, so decimal amounts are approximate. For example, 0.1 +
         * 0.2 yields 0.30000000000000004, which matters if costs are summed or compared for
         * equality.
         */
        private double courseCost;
        private String coverUrl;
        private String teacherId;
        private int userAccountId;
        private String teacherRealName;
        private String teacherHeadPortrait;
        private String teacherInstitutions;
        private String profile;
        /**
         * chapterCount and completedChapterCount are independent ints. Nothing checks that the
         * second stays between 0 and the first, so a progress ratio computed from them must guard
         * against chapterCount being 0.
         */
        private int chapterCount;
        private int completedChapterCount;
        /**
         * The current and next chapter are plain Strings. They are not looked up in chapters or
         * checked against chapterCount.
         */
        private String currChapter;
        private String nextChapter;
        private int participantCount;
        /**
         * Dates and times in this class are Strings with no format parsed or enforced. Comparing
         * them as text orders them correctly only if every value shares one fixed layout.
         */
        private String startDate;
        private String closingDate;
        /**
         * The boolean flags start false, so an entry that never had them set cannot be told apart
         * from one explicitly marked false.
         */
        private boolean isBought;
        private boolean isCollected;
        private boolean isCompleted;
        private boolean isSignUp;
        private boolean userEvaluate;
        private String publicServiceId;
        private String publicServiceTitle;
        private String publicServiceCover;
        /**
         * The fundraising figures are Strings, not numbers, so any arithmetic needs an explicit
         * parse, and that parse fails on empty or non-numeric text.
         */
        private String donationRatio;
        private String fundraiseAmount;
        private String donatorNum;

        private String createDate;
        private String stopDate;

        private String clockTime;

        /**
         * status and isNeedDate accept any int. The class gives no meaning to particular values
         * and enforces no range, and isNeedDate is an int even though payStatus beside it is a
         * boolean.
         */
        private int status;
        private boolean payStatus;
        private int isNeedDate;
        /**
         * This is typed as the nested CustomerListBean below, which declares no fields. The
         * reference is therefore either null or an object that carries no data.
         */
        private CustomerListBean customerList;

        /**
         * These are wildcard lists, so elements come back as Object. Callers cannot add non-null
         * elements through these references without a cast, which means the element type must be
         * known from elsewhere.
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
         * The accessor is named isIsBought for the field isBought, so JavaBeans introspection
         * reports the property as isBought. The same pattern holds for isCollected, isCompleted
         * and isSignUp below.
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

        /**
         * Here the field has no is prefix, so the accessor isUserEvaluate gives the property name
         * userEvaluate.
         */
        public boolean isUserEvaluate() {
            return userEvaluate;
        }

        public void setUserEvaluate(boolean userEvaluate) {
            this.userEvaluate = userEvaluate;
        }

        /**
         * Declares no members, as do PublicServiceIdBean, DonationRatioBean, FundraiseAmountBean,
         * DonatorNumBean, StopDateBean and ClockTimeBean below. The fields named like them are all
         * Strings.
         */
        public static class TeacherIdBean {
        }

        public String getPublicServiceId() {
            return publicServiceId;
        }

        public void setPublicServiceId(String publicServiceId) {
            this.publicServiceId = publicServiceId;
        }

        public static class PublicServiceIdBean {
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

        public static class DonationRatioBean {
        }

        public String getFundraiseAmount() {
            return fundraiseAmount;
        }

        public void setFundraiseAmount(String fundraiseAmount) {
            this.fundraiseAmount = fundraiseAmount;
        }

        public static class FundraiseAmountBean {
        }

        public String getDonatorNum() {
            return donatorNum;
        }

        public void setDonatorNum(String donatorNum) {
            this.donatorNum = donatorNum;
        }

        public static class DonatorNumBean {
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

        public static class StopDateBean {
        }

        public String getClockTime() {
            return clockTime;
        }

        public void setClockTime(String clockTime) {
            this.clockTime = clockTime;
        }

        public static class ClockTimeBean {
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

        /**
         * Stores the reference as given, including null, and getCustomerList returns that same
         * reference.
         */
        public void setCustomerList(CustomerListBean customerList) {
            this.customerList = customerList;
        }

        public List<?> getParticipantHeadPics() {
            return participantHeadPics;
        }

        public void setParticipantHeadPics(List<?> participantHeadPics) {
            this.participantHeadPics = participantHeadPics;
        }

        public List<?> getChapters() {
            return chapters;
        }

        /**
         * Accepts a List of any element type and keeps the reference, so the compiler cannot tell
         * readers what the chapters hold.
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

        public List<?> getCoursePics() {
            return coursePics;
        }

        public void setCoursePics(List<?> coursePics) {
            this.coursePics = coursePics;
        }

        /**
         * This class is distinct from CouserListModel.CustomerListBean despite the shared simple
         * name. This one declares no fields, so code that expects paging data needs the other
         * class.
         */
        public static class CustomerListBean {


        }
    }
}
