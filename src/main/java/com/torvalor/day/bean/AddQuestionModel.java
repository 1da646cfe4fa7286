/*
 * Write-only request body for saving a question. Callers fill it through setters, and nothing in
 * the class reads the top-level fields back. The nested ChoiceOptionBean holds one option of a
 * choice question, and QuestionTargetBean names one teacher the question is shared with.
 */
package com.torvalor.day.bean;

import java.util.List;

/**
 * Body of saving a question (an empty id creates it); type "1" = question and answer,
 * share 0 none / 1 platform / 2 the teachers in questionTargetList.
 */
public class AddQuestionModel {

    /**
     * Left empty to create a question; set to an existing id to update it.
     */
    private String id;
    private String classifyId;
    private String classifyName;
    /**
     * Sent as text, while the question read back in MineGuiJiModel carries type as an int.
     */
    private String type;
    private String title;
    private String remark;
    private String answer;
    private String picUrl;
    /**
     * A plain int 0, 1 or 2 here, whereas a track's shareStatus is a string.
     */
    private int share;
    /**
     * The options of a choice question, each with its letter and text.
     */
    private List<ChoiceOptionBean> choiceOption;
    /**
     * Read together with share 2; it lists the teachers who receive the question.
     */
    private List<QuestionTargetBean> questionTargetList;

    public void setId(String id) {
        this.id = id;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setChoiceOption(List<ChoiceOptionBean> choiceOption) {
        this.choiceOption = choiceOption;
    }

    public void setQuestionTargetList(List<QuestionTargetBean> questionTargetList) {
        this.questionTargetList = questionTargetList;
    }

    /**
     * One option of a choice question: its letter (A, B, ...) and text.
     */
    public static class ChoiceOptionBean {

        /**
         * The option letter is free text; nothing here checks its order or uniqueness.
         */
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

    /**
     * One share target. It holds only the teacher's id as text and exposes only a setter.
     */
    public static class QuestionTargetBean {

        private String targetId;

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }
    }
}
