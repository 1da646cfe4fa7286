/*
 * Pairs a CheckStudentModel reference with an int state, both given to the constructor and
 * replaceable later through setters. Declaring this constructor removes the implicit no-argument
 * one, so each instance needs both values up front.
 */
package com.torvalor.day.bean;

public class EventBusStudentModel {
    private CheckStudentModel checkStudentModel;
    private int state;

    public EventBusStudentModel(CheckStudentModel checkStudentModel,int state){

        this.checkStudentModel=checkStudentModel;
         this.state=state;
    }

    public CheckStudentModel getCheckStudentModel() {
        return checkStudentModel;
    }

    public void setCheckStudentModel(CheckStudentModel checkStudentModel) {
        this.checkStudentModel = checkStudentModel;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
