/*
 * Wraps a MineGuiJiModel.ListBean passed to the constructor, together with an int state that is 0
 * until setState assigns it; both fields stay mutable.
 */
package com.torvalor.day.bean;

public class EventButTrackModel {

    private int state;
    private MineGuiJiModel.ListBean listBean;
   public EventButTrackModel(MineGuiJiModel.ListBean listBean){

        this.listBean=listBean;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public MineGuiJiModel.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(MineGuiJiModel.ListBean listBean) {
        this.listBean = listBean;
    }
}
