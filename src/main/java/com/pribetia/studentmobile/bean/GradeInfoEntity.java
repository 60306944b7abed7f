/*
 * Describes one grade-and-term option: a term code with its display name, plus the grade,
 * organisation and section codes it belongs to. All fields are Strings with setters that store
 * values as given.
 */
package com.pribetia.studentmobile.bean;

/**
 * One grade and term the wrong-question book can be filtered by.
 */
public class GradeInfoEntity {
    private String gradeCode;
    /**
     * gradeTermCode and gradeTermName form a pair; the code is the value to filter on and the name
     * is the text to show.
     */
    private String gradeTermCode;
    private String gradeTermName;
    private String orgCode;
    private String sectionCode;


    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeTermCode() {
        return gradeTermCode;
    }

    public void setGradeTermCode(String gradeTermCode) {
        this.gradeTermCode = gradeTermCode;
    }

    public String getGradeTermName() {
        return gradeTermName;
    }

    public void setGradeTermName(String gradeTermName) {
        this.gradeTermName = gradeTermName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }
}
