/*
 * Holds one page of a teacher's question categories: totalPage, plus a list of ListBean entries.
 * Each entry carries the category's id, name, creation time, the owning teacher's nickname and
 * avatar, its share state and the teachers it is shared with. Only getters exist, so the shown
 * code reads these objects and never fills them.
 */
package com.torvalor.day.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the teacher's question categories.
 */
public class MineQuestionTypeModel {

    private int totalPage;
    /**
     * Null until filled, so check it before iterating.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String gmtCreate;
        private String teacherNickname;
        private String teacherHeadUrl;
        private int shareStatus;//1分享到平台 2分享给指定老师
        private List<ClassifyTargetBean> classifyTargetList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getTeacherNickname() {
            return teacherNickname;
        }

        public String getTeacherHeadUrl() {
            return teacherHeadUrl;
        }

        public int getShareStatus() {
            return shareStatus;
        }

        public List<ClassifyTargetBean> getClassifyTargetList() {
            return classifyTargetList;
        }

        /**
         * A teacher the category is shared with; passed on in an Intent.
         */
        public static class ClassifyTargetBean implements Serializable {

            /**
             * Kept as an int here, while the share request body carries target ids as strings.
             */
            private int targetId;
            private String nickName;
            private String headPortraitUrl;

            public int getTargetId() {
                return targetId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadPortraitUrl() {
                return headPortraitUrl;
            }
        }
    }
}
