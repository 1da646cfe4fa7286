/*
 * Wraps a QuestionModel given to the constructor. state is not a constructor argument, so it reads
 * 0 until setState is called.
 */
package com.torvalor.day.bean;

public class EventButQuestionModel {
    private int state;
    private QuestionModel listBean;
    public EventButQuestionModel(QuestionModel listBean){

        this.listBean=listBean;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public QuestionModel getListBean() {
        return listBean;
    }

    public void setListBean(QuestionModel listBean) {
        this.listBean = listBean;
    }

}
