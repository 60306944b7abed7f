/*
 * A mutable, Serializable filter in which each criterion is an independent, nullable string with a
 * getter and setter. Because every field is a string, the whole filter can be written with Java
 * serialization and restored intact. Nothing here checks that grade, term and subject agree with
 * each other.
 */
package com.pribetia.studentmobile.bean;

import java.io.Serializable;

/**
 * Filter of the wrong-question pages: grade, term, subject, question type, difficulty, knowledge point and chapters.
 */
public class WrongHomeworkConfig implements Serializable {
    private String gradeCode;
    private String termCode;
    private String subjectCode;
    /**
     * This is a single string: a type picked from SubjectTypeEntity has both a code and a
     * questionType, and this field keeps only one of them, whichever the caller chooses.
     */
    private String subjectType;
    private String difficultCode;
    private String knowledgePoint;
    private String tbcCodes;


    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getDifficultCode() {
        return difficultCode;
    }

    public void setDifficultCode(String difficultCode) {
        this.difficultCode = difficultCode;
    }

    public String getKnowledgePoint() {
        return knowledgePoint;
    }

    public void setKnowledgePoint(String knowledgePoint) {
        this.knowledgePoint = knowledgePoint;
    }

    public String getTbcCodes() {
        return tbcCodes;
    }

    public void setTbcCodes(String tbcCodes) {
        this.tbcCodes = tbcCodes;
    }
}
