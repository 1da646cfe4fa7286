package com.torvalor.day.bean;

/**
 * A question category to file a question under.
 */
public class TeacherQuestionTypeModel {

    /**
     * The id is a String here, while other models carry category ids as int.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
