package com.torvalor.day.bean;

/**
 * Carries the teacher picked on the teacher-search screen back to the sharing screens.
 */
public class EventTeacherModel {
    private CheckTeacherInForModel checkTeacherInForModel;

    /**
     * This holds the same instance the search screen had; nothing is copied.
     */
    public EventTeacherModel(CheckTeacherInForModel checkTeacherInForModel) {
        this.checkTeacherInForModel = checkTeacherInForModel;
    }

    public CheckTeacherInForModel getCheckTeacherInForModel() {
        return checkTeacherInForModel;
    }
}
