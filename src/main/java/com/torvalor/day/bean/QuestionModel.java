/*
 * Represents one question-bank entry with its title, remark, answer, type, optional picture
 * address, creation time, share state, choice options and share targets. The whole object graph is
 * Serializable, so a question can be written with Java serialization in one piece.
 */
package com.torvalor.day.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the bank: type 1 = question and answer, 2 = multiple choice; share 0 none,
 * 1 platform, 2 the teachers in questionTargetList.
 */
public class QuestionModel implements Serializable {

    private int id;
    private String title;
    private String remark;
    private String answer;
    private int type;
    private String picUrl;
    private String gmtCreate;
    /**
     * A primitive int, so an absent value reads as 0, which means not shared.
     */
    private int share;
    /**
     * Each option pairs a letter with its text; the list is null until filled.
     */
    private List<ChoiceOptionBean> choiceOption;
    private List<QuestionTargetListBean> questionTargetList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getAnswer() {
        return answer;
    }

    public int getType() {
        return type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getShare() {
        return share;
    }

    public List<ChoiceOptionBean> getChoiceOption() {
        return choiceOption;
    }

    public List<QuestionTargetListBean> getQuestionTargetList() {
        return questionTargetList;
    }

    /**
     * Must stay Serializable: serializing a QuestionModel also writes its lists, and any element
     * type without Serializable makes that fail with NotSerializableException.
     */
    public static class ChoiceOptionBean implements Serializable {

        private String letter;
        private String title;

        public String getLetter() {
            return letter;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class QuestionTargetListBean implements Serializable {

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
