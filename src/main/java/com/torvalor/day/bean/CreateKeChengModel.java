/*
 * Defines a mutable, Serializable record with four nested Serializable types: ChaptersBean entries
 * in the chapters list, each of which may point to one FunrunBean and one QuestionBean, the latter
 * holding a list of ChoiceOptionBean. No method computes or checks anything. Each setter stores
 * the value it is given, null included, and each getter returns the stored value or reference.
 * Several boolean fields have two accessor pairs that read and write the same field, so a write
 * through either name is seen by both. Numeric-looking data is split between int, double and
 * String fields, so callers convert before comparing them.
 */
package com.torvalor.day.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so each nested bean type here implements
 * Serializable. Any List stored in a field must itself be a serializable implementation, such as
 * ArrayList, for writeObject to succeed. Adding a field of a non-serializable type would make
 * serializing the whole record throw NotSerializableException.
 */
public class CreateKeChengModel implements Serializable {

    private String id;
    private String courseTypeId;
    private String coursePattern;
    private String courseName;
    /**
     * Separate from the profile field declared further down; the two Strings are never linked, so
     * setting one leaves the other unchanged.
     */
    private String profiles;
    /**
     * Held as a double, unlike fundraiseAmount and the counters, which are int; Java promotes the
     * int side to double in any arithmetic mixing them.
     */
    private double courseCost;
    private String coverUrl;
    /**
     * teacherId is an int while id and userAccountId are Strings, so matching ids across these
     * fields needs a conversion.
     */
    private int teacherId;
    private String userAccountId;
    private String teacherRealName;
    private String teacherHeadPortrait;
    private String teacherInstitutions;
    private String profile;
    /**
     * Stored as a String while completedChapterCount is an int, so comparing progress, for example
     * "10" against 4, needs Integer.parseInt first, which throws NumberFormatException on null or
     * non-numeric text.
     */
    private String chapterCount;
    private int completedChapterCount;
    private int participantCount;
    private String startDate;
    private String closingDate;
    private String currChapter;
    private String nextChapter;
    /**
     * isBought, isCollected, isCompleted and isSignUp each have two accessor pairs, for example
     * isBought/setBought and isIsBought/setIsBought. Under JavaBeans naming rules these appear as
     * two properties, bought and isBought, both backed by this one field.
     */
    private boolean isBought;
    private boolean isCollected;
    private boolean isCompleted;
    private boolean isSignUp;
    /**
     * Unlike the four booleans above, this has a single accessor pair, so it appears under one
     * property name only.
     */
    private boolean userEvaluate;
    private String publicServiceId;
    private String publicServiceTitle;
    private String publicServiceCover;
    /**
     * Stored as an int with no bounds check, so any value, negative included, is kept as given.
     */
    private int donationRatio;//捐赠比例
    /**
     * Held in an int, so the largest amount it can represent is Integer.MAX_VALUE (2147483647) of
     * the unit named in the comment; setFundraiseAmount performs no range check.
     */
    private int fundraiseAmount;//已筹金额 (厘
    /**
     * Not derived from donatorHeadPics; the count and the list are set separately and can differ
     * in length.
     */
    private int donatorNum;//电id数
    private String createDate;
    /**
     * An int, while startDate, closingDate and createDate are Strings, so this value cannot be
     * compared with them without conversion.
     */
    private int stopDate;
    private int clockTime;
    private String status;
    private boolean payStatus;//课堂是否付款
    private boolean shareStatus;//课堂是否分享
    private String wxQrCode;
    private String distance;
    /**
     * The four list fields, participantHeadPics, chapters, donatorHeadPics and coursePics, start
     * as null and stay null until their setters are called, so readers must check for null before
     * iterating.
     */
    private List<String> participantHeadPics;//打卡人的头像
    private List<ChaptersBean> chapters;
    private List<String> donatorHeadPics;//电灯人的头像
    private List<String> coursePics;//课堂封面轮播图
    private String positionTitle;//课程所在的位置
    /**
     * Reached through two accessor pairs, getIsNeedDate/setIsNeedDate and isNeedDate/setNeedDate,
     * which all touch this one int. Nothing limits it to the two codes in the comment, and an
     * instance that was never set holds 0, so it reads as the first of those codes.
     */
    private int isNeedDate;//课程是否有时间限制：0 是  1否
    /**
     * A String here, an int in ChaptersBean and a String again in FunrunBean, so copying the range
     * between levels needs parsing or String.valueOf. A test such as ">0" needs Integer.parseInt
     * rather than a direct comparison.
     */
    private String punchRange;//打卡范围：-1 位置不限，>0，打卡范围
    /**
     * The codes are Strings, so tests must use equals, for example
     * "1".equals(getChapterPattern()), which returns false rather than throwing when the field is
     * null; == would compare references.
     */
    private String chapterPattern;//"chapterPattern":0正常模式,1一问一答模式，2，讨论模式
    private String remark;
    private String mapId;
    private String password;

    /**
     * Set apart from courseTypeId; changing one does not update the other.
     */
    private String  courseTypeName;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public void setPositionTitle(String positionTitle) {
        this.positionTitle = positionTitle;
    }

    /**
     * Reads the same int as isNeedDate(). Because the return type is int, not boolean, JavaBeans
     * introspection treats only this method as the getter, paired with setIsNeedDate.
     */
    public int getIsNeedDate() {
        return isNeedDate;
    }

    public void setIsNeedDate(int isNeedDate) {
        this.isNeedDate = isNeedDate;
    }

    public String getPunchRange() {
        return punchRange;
    }

    public void setPunchRange(String punchRange) {
        this.punchRange = punchRange;
    }

    public String getChapterPattern() {
        return chapterPattern;
    }

    public void setChapterPattern(String chapterPattern) {
        this.chapterPattern = chapterPattern;
    }

    /**
     * Same field as isIsBought, so a value set through setIsBought is returned here too.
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

    /**
     * Returns the same value as getIsNeedDate, since both read one field.
     */
    public int isNeedDate() {
        return isNeedDate;
    }

    /**
     * Writes the same field as setIsNeedDate. With no matching getNeedDate, JavaBeans tools see
     * this as a write-only property named needDate.
     */
    public void setNeedDate(int needDate) {
        isNeedDate = needDate;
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

    public String getCoursePattern() {
        return coursePattern;
    }

    public void setCoursePattern(String coursePattern) {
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

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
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

    public String getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(String chapterCount) {
        this.chapterCount = chapterCount;
    }

    /**
     * Nothing ties this to chapterCount or to the size of the chapters list, so the three can
     * disagree.
     */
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

    /**
     * Set independently of participantHeadPics; the count is not taken from that list's size.
     */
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public boolean isShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(boolean shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getWxQrCode() {
        return wxQrCode;
    }

    public void setWxQrCode(String wxQrCode) {
        this.wxQrCode = wxQrCode;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Getters for the list fields return the stored reference itself, so adding to or clearing the
     * returned list changes this model's contents directly.
     */
    public List<String> getParticipantHeadPics() {
        return participantHeadPics;
    }

    public void setParticipantHeadPics(List<String> participantHeadPics) {
        this.participantHeadPics = participantHeadPics;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to that list show up
     * through getChapters.
     */
    public void setChapters(List<ChaptersBean> chapters) {
        this.chapters = chapters;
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

    /**
     * One entry of the chapters list, with its own id, title, sort value and counters. Its funrun
     * and question members stay null unless set, so callers check them before reading nested
     * fields.
     */
    public static class ChaptersBean implements Serializable{

        private String picUrl;
        /**
         * checkStatus and isCheck are two distinct booleans with separate accessors, isCheckStatus
         * and isCheck; setting one never changes the other.
         */
        private boolean checkStatus;
        private boolean isCheck;
        private String smartId;
        /**
         * isClockIn and isNeedTackPic each have two accessor pairs, for instance
         * isClockIn/setClockIn and isIsClockIn/setIsClockIn, all writing this single field. This
         * gives JavaBeans properties named clockIn and isClockIn.
         */
        private boolean isClockIn;
        private boolean isNeedTackPic;
        private FunrunBean funrun;
        private String id;
        /**
         * Nothing here sorts the chapters list by this value; the list keeps whatever order it was
         * set in.
         */
        private int sort;
        private String title;
        private String profile;
        private int clockInCount;
        private int redFlowerCount;
        private String location;
        private boolean hasQuestion;
        private String distance;
        /**
         * An int here, while FunrunBean keeps its timeLimit as a String.
         */
        private int timeLimit;
        private QuestionBean question;
        /**
         * Defaults to 0 when never set, which is one of the two codes in the comment.
         */
        private int punchRange;//是否开启了打卡半径 0开启false，-1不开启：true
        /**
         * Independent of question.getType(); no code here keeps the two ints in step.
         */
        private int questionType;
        private List<String> profilesPics;//打卡轮播图
        private List<String> headPics;//已打卡学生的头像
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public boolean isCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(boolean checkStatus) {
            this.checkStatus = checkStatus;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getSmartId() {
            return smartId;
        }

        public void setSmartId(String smartId) {
            this.smartId = smartId;
        }

        public boolean isClockIn() {
            return isClockIn;
        }

        public void setClockIn(boolean clockIn) {
            isClockIn = clockIn;
        }

        public boolean isNeedTackPic() {
            return isNeedTackPic;
        }

        public void setNeedTackPic(boolean needTackPic) {
            isNeedTackPic = needTackPic;
        }

        public FunrunBean getFunrun() {
            return funrun;
        }

        public void setFunrun(FunrunBean funrun) {
            this.funrun = funrun;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public int getClockInCount() {
            return clockInCount;
        }

        public void setClockInCount(int clockInCount) {
            this.clockInCount = clockInCount;
        }

        public boolean isIsClockIn() {
            return isClockIn;
        }

        public void setIsClockIn(boolean isClockIn) {
            this.isClockIn = isClockIn;
        }

        public int getRedFlowerCount() {
            return redFlowerCount;
        }

        public void setRedFlowerCount(int redFlowerCount) {
            this.redFlowerCount = redFlowerCount;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public boolean isIsNeedTackPic() {
            return isNeedTackPic;
        }

        public void setIsNeedTackPic(boolean isNeedTackPic) {
            this.isNeedTackPic = isNeedTackPic;
        }

        public boolean isHasQuestion() {
            return hasQuestion;
        }

        public void setHasQuestion(boolean hasQuestion) {
            this.hasQuestion = hasQuestion;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        /**
         * Returns null until setQuestion is called, even when hasQuestion is true, because the
         * flag and the object are set separately.
         */
        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public int getPunchRange() {
            return punchRange;
        }

        public void setPunchRange(int punchRange) {
            this.punchRange = punchRange;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public List<String> getProfilesPics() {
            return profilesPics;
        }

        public void setProfilesPics(List<String> profilesPics) {
            this.profilesPics = profilesPics;
        }

        public List<String> getHeadPics() {
            return headPics;
        }

        public void setHeadPics(List<String> headPics) {
            this.headPics = headPics;
        }

        /**
         * Holds every value except isNeedTackPic and needCountdown as a String, including
         * timeLimit, punchRange and distance, so numeric use needs parsing. Its isNeedTackPic is
         * separate from the one on the enclosing ChaptersBean.
         */
        public static class FunrunBean implements Serializable {

            private String id;
            private boolean isNeedTackPic;
            private String location;
            private String distance;
            private boolean needCountdown;
            private String lostTime;
            private String timeLimit;
            private String punchRange;
            private String type;

            public String getPunchRange() {
                return punchRange;
            }

            public void setPunchRange(String punchRange) {
                this.punchRange = punchRange;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * The only accessor pair for this field, so JavaBeans tools see the property as
             * isNeedTackPic, whereas ChaptersBean also exposes needTackPic.
             */
            public boolean isIsNeedTackPic() {
                return isNeedTackPic;
            }

            public void setIsNeedTackPic(boolean isNeedTackPic) {
                this.isNeedTackPic = isNeedTackPic;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public boolean isNeedCountdown() {
                return needCountdown;
            }

            public void setNeedCountdown(boolean needCountdown) {
                this.needCountdown = needCountdown;
            }

            public String getLostTime() {
                return lostTime;
            }

            public void setLostTime(String lostTime) {
                this.lostTime = lostTime;
            }

            public String getTimeLimit() {
                return timeLimit;
            }

            public void setTimeLimit(String timeLimit) {
                this.timeLimit = timeLimit;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * The question attached to a chapter. type and share are ints, gmtCreate and gmtModified
         * are Strings, and choiceOption stays null until set.
         */
        public static class QuestionBean implements Serializable {

            private String id;
            private String title;
            private String teacherHeadUrl;
            private String teacherNickname;
            private String gmtCreate;
            private String gmtModified;
            private String remark;
            private int type;
            private String picUrl;
            private int availablePoint;
            private String answer;
            private int share;
            /**
             * Holds the options in the order given to setChoiceOption. Nothing here checks that
             * each letter is unique or that only one option is selected.
             */
            private List<ChoiceOptionBean> choiceOption;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTeacherHeadUrl() {
                return teacherHeadUrl;
            }

            public void setTeacherHeadUrl(String teacherHeadUrl) {
                this.teacherHeadUrl = teacherHeadUrl;
            }

            public String getTeacherNickname() {
                return teacherNickname;
            }

            public void setTeacherNickname(String teacherNickname) {
                this.teacherNickname = teacherNickname;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public int getAvailablePoint() {
                return availablePoint;
            }

            public void setAvailablePoint(int availablePoint) {
                this.availablePoint = availablePoint;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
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

            public int getShare() {
                return share;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public List<ChoiceOptionBean> getChoiceOption() {
                return choiceOption;
            }

            public void setChoiceOption(List<ChoiceOptionBean> choiceOption) {
                this.choiceOption = choiceOption;
            }

            /**
             * One choice with its letter, title and a selected flag. The flag's only accessors are
             * isSeclet/setSeclet, which gives the JavaBeans property seclet.
             */
            public static class ChoiceOptionBean implements Serializable {

                private boolean isSeclet;
                private String letter;
                private String title;

                public boolean isSeclet() {
                    return isSeclet;
                }

                public void setSeclet(boolean seclet) {
                    isSeclet = seclet;
                }

                public String getLetter() {
                    return letter;
                }

                public void setLetter(String letter) {
                    this.letter = letter;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
