package com.pribetia.studentmobile.bean;

/**
 * A question type chosen for a paper and how many of its questions were taken.
 */
public class AssemblyQuestionTypeEntity {
    private String questionTypeSubjectName;
    private int number;


    public String getQuestionTypeSubjectName() {
        return questionTypeSubjectName;
    }

    public void setQuestionTypeSubjectName(String questionTypeSubjectName) {
        this.questionTypeSubjectName = questionTypeSubjectName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
