package com.pribetia.studentmobile.bean;

/**
 * Result of the study filter page (getSelect()); field names are the page's JSON keys.
 */
public class StudyFilterConfig {
    private String gradeCode;
    private String subjectCode;


    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }
}
