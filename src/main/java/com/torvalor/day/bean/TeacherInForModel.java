/*
 * A serializable holder of summary figures, each count and income amount kept as a String and read
 * or written directly through its getter and setter, with no parsing or checks.
 */
package com.torvalor.day.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields makes earlier serialized copies
 * unreadable.
 */
public class TeacherInForModel implements Serializable {

    /**
     * Every field is text, including counts and money amounts, so callers must parse them before
     * comparing or adding. Unset fields are null, and Integer.parseInt or the BigDecimal
     * constructor throws on null or non-numeric text.
     */
    private String studentCount;
    private String incomeOfYesterday;
    private String questionBankCount;
    private String courseCount;
    private String incomeOfTotal;
    private String lastSetIncome;
    private String lastSetDate;
    private String incomeOfToday;

    public String getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(String studentCount) {
        this.studentCount = studentCount;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getQuestionBankCount() {
        return questionBankCount;
    }

    public void setQuestionBankCount(String questionBankCount) {
        this.questionBankCount = questionBankCount;
    }

    public String getIncomeOfToday() {
        return incomeOfToday;
    }

    public void setIncomeOfToday(String incomeOfToday) {
        this.incomeOfToday = incomeOfToday;
    }

    public String getIncomeOfYesterday() {
        return incomeOfYesterday;
    }

    public void setIncomeOfYesterday(String incomeOfYesterday) {
        this.incomeOfYesterday = incomeOfYesterday;
    }

    public String getIncomeOfTotal() {
        return incomeOfTotal;
    }

    public void setIncomeOfTotal(String incomeOfTotal) {
        this.incomeOfTotal = incomeOfTotal;
    }

    public String getLastSetDate() {
        return lastSetDate;
    }

    public void setLastSetDate(String lastSetDate) {
        this.lastSetDate = lastSetDate;
    }

    public String getLastSetIncome() {
        return lastSetIncome;
    }

    public void setLastSetIncome(String lastSetIncome) {
        this.lastSetIncome = lastSetIncome;
    }
}
