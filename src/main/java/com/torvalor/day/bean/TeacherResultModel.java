package com.torvalor.day.bean;

import java.io.Serializable;

/**
 * Review state of the teacher application: 0 under review, 2 rejected (remark holds the reason).
 */
public class TeacherResultModel implements Serializable {

    /**
     * Gson leaves 0 when the key is missing, and 0 reads as under review.
     */
    private int checkStatus;
    private String remark;

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getRemark() {
        return remark;
    }
}
