/*
 * Builds the request body for sharing a question category; it has setters only, and every id and
 * status is carried as a string.
 */
package com.torvalor.day.bean;

import java.util.List;

/**
 * Body of sharing a question category: shareStatus "1" platform, "2" the teachers in targetList.
 */
public class ShareQuestionTypeModel {

    private String classifyId;
    private String shareStatus;
    private List<QuestionTargetBean> targetList;

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setTargetList(List<QuestionTargetBean> targetList) {
        this.targetList = targetList;
    }

    public static class QuestionTargetBean {

        /**
         * A string here, while the category model reports targetId as an int, so callers must
         * convert it.
         */
        private String targetId;

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }
    }
}
