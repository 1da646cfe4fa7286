/*
 * Carries five independent values (course type and id, picture URL, check flag, remark) through
 * plain accessors, with no validation or coupling between them.
 */
package com.torvalor.day.bean;

import java.io.Serializable;

/**
 * Has no explicit serialVersionUID, so Java computes one from the class shape, and adding or
 * renaming fields changes that identifier.
 */
public class CheckStudentModel implements Serializable{
    private int courseType;
    private String picUrl;
    private int courseId;
    private boolean isCheck;
    private String remark;
    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }


    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The field is isCheck, but JavaBeans introspection names this property check because of the
     * isCheck/setCheck accessor pair.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
