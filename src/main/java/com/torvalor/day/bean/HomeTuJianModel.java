/*
 * Holds one page of course entries with the same page counters as HomeTopModel but a different
 * entry shape. Here the chapter counts are ints, while charity and timing values such as
 * donatorNum, stopDate and clockTime are Strings, and the picture and chapter lists are untyped.
 * Accessors only read or write single fields, with no checks or conversions. Neither class here
 * implements Serializable, and an entry cannot be copied field for field into
 * HomeTopModel.ListBean without converting types.
 */
package com.torvalor.day.bean;

import java.util.List;

public class HomeTuJianModel {

    /**
     * As in HomeTopModel, totalPage is stored as given and never derived from total and pageSize;
     * unset counters read 0.
     */
    private int pageNum;
    private int pageSize;
    private int totalPage;
    private int total;
    /**
     * Null until setList runs, and getList returns this same reference, so changes made through it
     * alter the page.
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
     * Static nested, so entries can be created without an enclosing page object; it is not
     * Serializable, unlike HomeTopModel.ListBean.
     */
    public static class ListBean {

        private String id;
        private String courseName;
        private int courseTypeId;
        private int coursePattern;
        /**
         * A binary double, so decimal prices are approximate. For example, 19.9 is held as the
         * nearest representable value rather than exactly, which matters in sums and equality
         * checks.
         */
        private double courseCost;
        private String coverUrl;
        private String closingDate;
        /**
         * An int here, where HomeTopModel keeps it as a String. An unset value reads 0, which
         * cannot be told apart from zero chapters completed.
         */
        private int completedChapterCount;
        private boolean isBought;
        private boolean isCollected;
        private boolean isCompleted;
        private boolean isSignUp;
        private boolean userEvaluate;
        /**
         * donatorNum, donationRatio, fundraiseAmount, stopDate and clockTime are Strings here but
         * ints in HomeTopModel.ListBean. Numeric use therefore needs parsing, which throws on null
         * or non-numeric text.
         */
        private String donatorNum;
        /**
         * With a wildcard element type, elements can be read only as Object, and nothing but null
         * can be added through the getter's result, so callers must cast each element they use.
         */
        private List<?> chapters;
        private List<?> coursePics;
        private List<?> donatorHeadPics;
        private String publicServiceId;
        private String donationRatio;
        private String fundraiseAmount;
        private String createDate;
        private String stopDate;
        private String clockTime;
        private int status;
        private boolean payStatus;
        private int participantCount;
        private int userAccountId;
        /**
         * An int flag here rather than the boolean used in HomeTopModel, so getIsNeedDate and
         * setIsNeedDate form an ordinary int property named isNeedDate, and an unset value reads
         * 0.
         */
        private int isNeedDate;
        private String startDate;
        private List<String> participantHeadPics;
        /**
         * Typed as CustomerListBean, which declares no fields, so a non-null value carries no
         * data; it stays null until set.
         */
        private CustomerListBean customerList;

        private String currChapter;

        private String nextChapter;
        private String publicServiceTitle;
        private String publicServiceCover;
        private String teacherId;
        private String teacherRealName;
        private String teacherHeadPortrait;
        private String teacherInstitutions;
        private String profile;
        private String profiles;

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

        /**
         * Declared after its accessors, which Java allows anywhere in the class body. Like every
         * other field it starts at its default, here 0, before any constructor code runs.
         */
        private int chapterCount;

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
         * isBought and setBought map to a JavaBeans property named bought, while HomeTopModel's
         * isIsBought maps to isBought. The two entry types therefore expose different property
         * names for the same flag, and isCollected, isCompleted and isSignUp follow the same
         * pattern.
         */
        public boolean isBought() {
            return isBought;
        }

        public void setBought(boolean bought) {
            isBought = bought;
        }

        public boolean isCollected() {
            return isCollected;
        }

        public void setCollected(boolean collected) {
            isCollected = collected;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        public boolean isSignUp() {
            return isSignUp;
        }

        public void setSignUp(boolean signUp) {
            isSignUp = signUp;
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

        /**
         * Returns the raw int as stored, so a caller treating it as a flag must decide itself what
         * nonzero values mean.
         */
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

        public List<String> getParticipantHeadPics() {
            return participantHeadPics;
        }

        public void setParticipantHeadPics(List<String> participantHeadPics) {
            this.participantHeadPics = participantHeadPics;
        }

        /**
         * Returns the stored wildcard list or null; its elements have no declared type here.
         */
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
         * Declares no members, so an instance holds no state and every instance is alike apart
         * from identity.
         */
        public static class CustomerListBean {
        }

        public static class PayStatusBean {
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

        public static class UserEvaluateBean {
        }

        public static class IsSignUpBean {
        }

        public static class IsCompletedBean {
        }

        public static class IsCollectedBean {
        }

        public static class IsBoughtBean {
        }

        public static class TeacherIdBean {
        }
    }
}
