/*
 * Holds the four filter values as plain get/set pairs, with no checks or defaults, so any field
 * never set stays null. Being Serializable with only String fields, a whole filter can be written
 * out and read back by Java serialization.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.io.Serializable;

/**
 * Filter of the course, homework and self-test lists: grade, term, subject and the searched name.
 */
public class HomeworkFilterConfig implements Serializable {
    private String gradeCode;
    private String termCode;
    private String subjectCode;
    /**
     * Free search text, stored exactly as given, with no trimming.
     */
    private String testName;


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

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }
}
