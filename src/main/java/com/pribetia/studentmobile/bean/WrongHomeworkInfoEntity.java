/*
 * Serializable holder for one subject's entry in the wrong-question book: grade, term, subject
 * name and code, plus that subject's wrong-question count. It also defines string subject-code
 * constants that callers can compare with subjectCode.
 */
package com.pribetia.studentmobile.bean;

import java.io.Serializable;

public class WrongHomeworkInfoEntity implements Serializable {
    private String gradeCode;
    private String termCode;
    private String subjectName;
    /**
     * Nothing here forces subjectCode to match one of the constants below; any string or null can
     * be set.
     */
    private String subjectCode;
    private int wrongHomeworkNum;//错题本中--某学科的错题总数
    // 学科codes
    public static final String MATH = "314";
    public static final String CHINESE = "313";
    public static final String ENGLISH = "341";
    public static final String PHYSICS = "316";
    public static final String CHEMISTRY = "317";
    public static final String BIOLOGY = "318";
    public static final String SCIENCE = "315";
    public static final String GEOGRAPHY = "320";
    public static final String HISTORY = "321";
    public static final String POLITICS = "312";
    public static final String SPORTS = "322";
    public static final String MUSIC = "324";
    public static final String ART = "325";
    public static final String COMPUTER = "361";
    public static final String WORK = "362";// 信息技术--劳技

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

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    /**
     * Defaults to 0 until it is set; the setter accepts any int.
     */
    public int getWrongHomeworkNum() {
        return wrongHomeworkNum;
    }

    public void setWrongHomeworkNum(int wrongHomeworkNum) {
        this.wrongHomeworkNum = wrongHomeworkNum;
    }
}
