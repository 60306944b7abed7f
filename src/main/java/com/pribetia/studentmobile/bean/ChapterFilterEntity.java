/*
 * Carries the subject filter chosen on the filter page. Section, grade and subject are code and
 * name pairs, while tbvCode, tbcCode, kpCode and shareCode have no name fields. It has getters
 * only, so every field stays null until set from outside these methods.
 */
package com.pribetia.studentmobile.bean;

/**
 * 筛选页 getSelect() 返回的学科类筛选结果
 */
public class ChapterFilterEntity {
    private String sectionCode;
    private String sectionName;
    private String gradeCode;
    private String gradeName;
    private String subjectCode;
    private String subjectName;
    /**
     * These codes are stored as given, and any of them may be null when that filter level was not
     * chosen.
     */
    private String tbvCode;
    private String tbcCode;
    private String kpCode;
    private String shareCode;

    public String getSectionCode() {
        return sectionCode;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTbvCode() {
        return tbvCode;
    }

    public String getTbcCode() {
        return tbcCode;
    }

    public String getKpCode() {
        return kpCode;
    }

    public String getShareCode() {
        return shareCode;
    }
}
