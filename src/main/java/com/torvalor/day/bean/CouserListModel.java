/*
 * Describes one course record whose fields are mostly declared as Object. Alongside them are three
 * int counts, a String name and cover URL, a list of String head-picture URLs, and a nested
 * CustomerListBean holding a page of customer entries. Every getter returns exactly what its
 * setter stored, and nothing is validated or derived. Because most fields are Object, the compiler
 * checks none of their contents, so callers must test and cast each value before use. All Object
 * fields start as null, while the int fields start as 0.
 */
package com.torvalor.day.bean;

import java.util.List;

public class CouserListModel {


    /**
     * id is an int here but a String in CollectKeChengModel.ListBean, so copying it between the
     * two needs a conversion.
     */
    private int id;
    /**
     * Object fields accept any value, with a possibly different runtime type on each call. For
     * example, setCourseCost could receive an Integer once and a String the next time, and
     * getCourseCost returns whichever was stored last, so casting to one fixed type can throw
     * ClassCastException.
     */
    private Object courseTypeId;
    private Object coursePattern;
    private String courseName;
    private Object profiles;
    private Object courseCost;
    private String coverUrl;
    private Object teacherId;
    private Object userAccountId;
    private Object teacherRealName;
    private Object teacherHeadPortrait;
    private Object teacherInstitutions;
    private Object profile;
    /**
     * The three int counts default to 0, so an unset count cannot be told apart from a real zero.
     * The Object fields, by contrast, read as null when unset.
     */
    private int chapterCount;
    private int completedChapterCount;
    private Object currChapter;
    private Object nextChapter;
    private int participantCount;
    private Object startDate;
    private Object closingDate;
    /**
     * Flags such as isBought are Objects rather than booleans, so they can be null as well as true
     * or false. Unboxing a null to boolean throws NullPointerException.
     */
    private Object isBought;
    private Object isCollected;
    private Object isCompleted;
    private Object isSignUp;
    private Object userEvaluate;
    /**
     * chapters is an Object, not a List, so iterating it first requires checking its runtime type.
     */
    private Object chapters;
    private Object publicServiceId;
    private Object publicServiceTitle;
    private Object publicServiceCover;
    private Object donationRatio;
    private Object fundraiseAmount;
    private Object donatorNum;
    private Object donatorHeadPics;
    private Object createDate;
    private Object stopDate;
    private Object clockTime;
    private Object status;
    private Object isNeedDate;
    /**
     * This is the only field typed as a nested class, and it carries its own paging counters and
     * customer list.
     */
    private CustomerListBean customerList;
    private Object coursePics;
    /**
     * This is the only list here with a declared element type. The getter hands back the stored
     * list itself, so changes made through either reference are shared.
     */
    private List<String> participantHeadPics;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getCourseTypeId() {
        return courseTypeId;
    }

    public void setCourseTypeId(Object courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public Object getCoursePattern() {
        return coursePattern;
    }

    public void setCoursePattern(Object coursePattern) {
        this.coursePattern = coursePattern;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Object getProfiles() {
        return profiles;
    }

    public void setProfiles(Object profiles) {
        this.profiles = profiles;
    }

    public Object getCourseCost() {
        return courseCost;
    }

    public void setCourseCost(Object courseCost) {
        this.courseCost = courseCost;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public Object getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Object teacherId) {
        this.teacherId = teacherId;
    }

    public Object getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(Object userAccountId) {
        this.userAccountId = userAccountId;
    }

    public Object getTeacherRealName() {
        return teacherRealName;
    }

    public void setTeacherRealName(Object teacherRealName) {
        this.teacherRealName = teacherRealName;
    }

    public Object getTeacherHeadPortrait() {
        return teacherHeadPortrait;
    }

    public void setTeacherHeadPortrait(Object teacherHeadPortrait) {
        this.teacherHeadPortrait = teacherHeadPortrait;
    }

    public Object getTeacherInstitutions() {
        return teacherInstitutions;
    }

    public void setTeacherInstitutions(Object teacherInstitutions) {
        this.teacherInstitutions = teacherInstitutions;
    }

    public Object getProfile() {
        return profile;
    }

    public void setProfile(Object profile) {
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

    public Object getCurrChapter() {
        return currChapter;
    }

    public void setCurrChapter(Object currChapter) {
        this.currChapter = currChapter;
    }

    public Object getNextChapter() {
        return nextChapter;
    }

    public void setNextChapter(Object nextChapter) {
        this.nextChapter = nextChapter;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(Object closingDate) {
        this.closingDate = closingDate;
    }

    /**
     * The name is getIsBought rather than isIsBought because the JavaBeans is-prefix applies only
     * to primitive boolean. Introspection still reports the property as isBought.
     */
    public Object getIsBought() {
        return isBought;
    }

    public void setIsBought(Object isBought) {
        this.isBought = isBought;
    }

    public Object getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(Object isCollected) {
        this.isCollected = isCollected;
    }

    public Object getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(Object isCompleted) {
        this.isCompleted = isCompleted;
    }

    public Object getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(Object isSignUp) {
        this.isSignUp = isSignUp;
    }

    public Object getUserEvaluate() {
        return userEvaluate;
    }

    public void setUserEvaluate(Object userEvaluate) {
        this.userEvaluate = userEvaluate;
    }

    public Object getChapters() {
        return chapters;
    }

    public void setChapters(Object chapters) {
        this.chapters = chapters;
    }

    public Object getPublicServiceId() {
        return publicServiceId;
    }

    public void setPublicServiceId(Object publicServiceId) {
        this.publicServiceId = publicServiceId;
    }

    public Object getPublicServiceTitle() {
        return publicServiceTitle;
    }

    public void setPublicServiceTitle(Object publicServiceTitle) {
        this.publicServiceTitle = publicServiceTitle;
    }

    public Object getPublicServiceCover() {
        return publicServiceCover;
    }

    public void setPublicServiceCover(Object publicServiceCover) {
        this.publicServiceCover = publicServiceCover;
    }

    public Object getDonationRatio() {
        return donationRatio;
    }

    public void setDonationRatio(Object donationRatio) {
        this.donationRatio = donationRatio;
    }

    public Object getFundraiseAmount() {
        return fundraiseAmount;
    }

    public void setFundraiseAmount(Object fundraiseAmount) {
        this.fundraiseAmount = fundraiseAmount;
    }

    public Object getDonatorNum() {
        return donatorNum;
    }

    public void setDonatorNum(Object donatorNum) {
        this.donatorNum = donatorNum;
    }

    public Object getDonatorHeadPics() {
        return donatorHeadPics;
    }

    public void setDonatorHeadPics(Object donatorHeadPics) {
        this.donatorHeadPics = donatorHeadPics;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getStopDate() {
        return stopDate;
    }

    public void setStopDate(Object stopDate) {
        this.stopDate = stopDate;
    }

    public Object getClockTime() {
        return clockTime;
    }

    public void setClockTime(Object clockTime) {
        this.clockTime = clockTime;
    }

    /**
     * status returns whatever object was stored. Code that switches on it must first confirm it is
     * a number, since any type is accepted.
     */
    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getIsNeedDate() {
        return isNeedDate;
    }

    public void setIsNeedDate(Object isNeedDate) {
        this.isNeedDate = isNeedDate;
    }

    public CustomerListBean getCustomerList() {
        return customerList;
    }

    public void setCustomerList(CustomerListBean customerList) {
        this.customerList = customerList;
    }

    public Object getCoursePics() {
        return coursePics;
    }

    public void setCoursePics(Object coursePics) {
        this.coursePics = coursePics;
    }

    public List<String> getParticipantHeadPics() {
        return participantHeadPics;
    }

    /**
     * Stores the caller's list without copying, and passing null makes getParticipantHeadPics
     * return null.
     */
    public void setParticipantHeadPics(List<String> participantHeadPics) {
        this.participantHeadPics = participantHeadPics;
    }

    /**
     * A page of customer entries with the same counter shape as CollectKeChengModel. It is a
     * separate class, and its list holds CustomerListBean.ListBean customer entries, not course
     * records.
     */
    public static class CustomerListBean {

        /**
         * The counters are stored independently. The class never recomputes totalPage or checks
         * the list size against pageSize, so a list of 10 entries alongside a pageSize of 5 is
         * accepted as is.
         */
        private int pageNum;
        private int pageSize;
        private int totalPage;
        private int total;
        /**
         * This is null until setList is called, which is distinct from an empty list of customers.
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
         * One customer entry: an account id, display data, a bought date and an entry type, all
         * stored without checks.
         */
        public static class ListBean {

            /**
             * This is an int, so an absent account id reads as 0. The course's own userAccountId
             * is an Object, so comparing the two needs a conversion.
             */
            private int userAccountId;
            private String nickname;
            /**
             * phone is a free-form String with no format check, and it stays null until set.
             */
            private String phone;
            private String headPortraitUrl;
            /**
             * boughtDate is text that is never parsed, like the other dates in these beans, so its
             * layout depends entirely on what was stored.
             */
            private String boughtDate;
            /**
             * entryType accepts any int, and this class attaches no meaning to its values.
             */
            private int entryType;

            public int getUserAccountId() {
                return userAccountId;
            }

            public void setUserAccountId(int userAccountId) {
                this.userAccountId = userAccountId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getHeadPortraitUrl() {
                return headPortraitUrl;
            }

            public void setHeadPortraitUrl(String headPortraitUrl) {
                this.headPortraitUrl = headPortraitUrl;
            }

            public String getBoughtDate() {
                return boughtDate;
            }

            public void setBoughtDate(String boughtDate) {
                this.boughtDate = boughtDate;
            }

            public int getEntryType() {
                return entryType;
            }

            public void setEntryType(int entryType) {
                this.entryType = entryType;
            }
        }
    }
}
