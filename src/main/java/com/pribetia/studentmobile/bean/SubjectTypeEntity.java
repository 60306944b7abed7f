/*
 * Three independent strings, each with a getter and setter; code and questionType are stored
 * separately, and nothing here keeps them consistent with each other.
 */
package com.pribetia.studentmobile.bean;

/**
 * One question type of a subject (wrong-question filter).
 */
public class SubjectTypeEntity {
    private String name;
    private String code;
    private String questionType;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
