/*
 * Models a page of the teacher's map tracks and the track itself. A ListBean is a route of
 * PositionListBean waypoints, each of which can carry a QuestionBean, plus the TargetListBean
 * teachers the track is shared with. Because ListBean is put into Intents, it and every nested
 * type implement Serializable. The lists must also be serializable implementations such as
 * ArrayList, or writing the extra fails. The same object is sent as the body of adding or updating
 * a track.
 */
package com.torvalor.day.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the teacher's map tracks. ListBean (a track) travels in Intents and is also the
 * JSON body of adding or updating a track.
 */
public class MineGuiJiModel {

    /**
     * The total number of pages of tracks, used for paging.
     */
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * status 0 = draft, 1 = saved; shareStatus "0" none, "1" platform, "2" the teachers in targetList.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String url;//封面
        private String address;
        /**
         * Track coordinates are strings with setters but no getters. This class writes them for
         * the save body but never hands them back.
         */
        private String latitude;
        private String longitude;
        /**
         * An int, unlike shareStatus, which is a string. Compare status with 0 and 1, and
         * shareStatus with "0", "1" and "2".
         */
        private int status;
        private String shareStatus;
        /**
         * The owner's id and name have getters only. They come from the server and are not written
         * back through this class.
         */
        private String userId;
        private String userName;
        /**
         * A read-only count from the server.
         */
        private int useCount;
        /**
         * The track's waypoints, in list order.
         */
        private List<PositionListBean> positionList;
        /**
         * The teachers the track goes to; relevant when shareStatus is "2".
         */
        private List<TargetListBean> targetList;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getShareStatus() {
            return shareStatus;
        }

        public void setShareStatus(String shareStatus) {
            this.shareStatus = shareStatus;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUseCount() {
            return useCount;
        }

        public List<PositionListBean> getPositionList() {
            return positionList;
        }

        public void setPositionList(List<PositionListBean> positionList) {
            this.positionList = positionList;
        }

        public List<TargetListBean> getTargetList() {
            return targetList;
        }

        public void setTargetList(List<TargetListBean> targetList) {
            this.targetList = targetList;
        }

        /**
         * A waypoint of the track. question is the attached question and isQuestion whether one
         * is shown; the two are set separately.
         */
        public static class PositionListBean implements Serializable {

            private String id;
            /**
             * Waypoint coordinates are strings, like the track's, so any numeric use must parse
             * them and handle text that fails to parse.
             */
            private String latitude;
            private String longitude;
            private String positionTitle;
            private String remark;
            /**
             * Several picture URLs for one waypoint, unlike the single cover url of the track.
             */
            private List<String> url;
            private boolean isCheck;//学员是否需要扫描
            private boolean isNeedTackPic;//是否需要拍照
            /**
             * UI state kept on the model. Because it is not transient, it is serialized with the
             * waypoint into Intents and bodies.
             */
            private boolean isSelect;//地图上选中
            private boolean isQuestion;
            /**
             * A question reference that is independent of isQuestion; clearing one does not clear
             * the other.
             */
            private QuestionBean question;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getPositionTitle() {
                return positionTitle;
            }

            public void setPositionTitle(String positionTitle) {
                this.positionTitle = positionTitle;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public List<String> getUrl() {
                return url;
            }

            public void setUrl(List<String> url) {
                this.url = url;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * The setter name drops the "is" prefix: setCheck writes isCheck, and setNeedTackPic
             * and setSelect follow the same pattern.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public boolean isNeedTackPic() {
                return isNeedTackPic;
            }

            public void setNeedTackPic(boolean needTackPic) {
                isNeedTackPic = needTackPic;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public boolean isQuestion() {
                return isQuestion;
            }

            /**
             * Overloaded with setQuestion(QuestionBean). A boolean argument sets the flag, while a
             * literal null can only resolve to the QuestionBean version. That clears the question
             * and leaves isQuestion as it was.
             */
            public void setQuestion(boolean question) {
                isQuestion = question;
            }

            public QuestionBean getQuestion() {
                return question;
            }

            public void setQuestion(QuestionBean question) {
                this.question = question;
            }

            /**
             * type 2 = multiple choice, with its options in choiceOption.
             */
            public static class QuestionBean implements Serializable {

                private String id;
                private String title;
                private String remark;
                private String answer;
                /**
                 * An int here, while AddQuestionModel sends type as a string, so converting
                 * between them needs an explicit parse or valueOf.
                 */
                private int type;
                /**
                 * Filled for choice questions; other types can leave it null, so check before
                 * iterating.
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

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public List<ChoiceOptionBean> getChoiceOption() {
                    return choiceOption;
                }

                public void setChoiceOption(List<ChoiceOptionBean> choiceOption) {
                    this.choiceOption = choiceOption;
                }

                /**
                 * Same letter-and-title shape as AddQuestionModel.ChoiceOptionBean, but a separate
                 * class, so moving options between the two means copying each field.
                 */
                public static class ChoiceOptionBean implements Serializable {

                    private String letter;
                    private String title;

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

        /**
         * A teacher the track is shared with.
         */
        public static class TargetListBean implements Serializable {

            /**
             * Id of the share record itself. It is read-only, unlike targetId.
             */
            private String id;
            /**
             * The teacher's account id as text, whereas CheckTeacherInForModel holds userAccountId
             * as an int, so a picked teacher needs String.valueOf before being set here.
             */
            private String targetId;
            /**
             * The display name and avatar URL are settable alongside targetId, so a share entry
             * can be built on the client from a picked teacher.
             */
            private String nickName;
            private String avatarUrl;

            public String getId() {
                return id;
            }

            public String getTargetId() {
                return targetId;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }
    }
}
