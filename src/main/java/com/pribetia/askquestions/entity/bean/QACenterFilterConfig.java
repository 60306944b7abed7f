/*
 * Carries the filter choices for the Q&A centre page: codes for section, subject, grade and
 * chapter, display names for the first three, a closed flag and a keyword. No setter checks its
 * value, so any field may be null. Because field names serve as keys, renaming a field or its
 * accessors changes what the page reads.
 */
package com.pribetia.askquestions.entity.bean;

/**
 * 问答中心网页的筛选条件，以 JSON 传给页面（字段名即页面读取的键）
 */
public class QACenterFilterConfig {
    private String sectionCode;
    private String sectionName;
    private String subjectCode;
    private String subjectName;
    private String gradeCode;
    private String gradeName;
    /**
     * Unlike section, subject and grade, the chapter has a code but no matching name field.
     */
    private String chapterCode;
    /**
     * Integer, so it can stay null when unset; it is named flagClosed here but flagClose in
     * QADetailBean, so values must be mapped by hand between the two.
     */
    private Integer flagClosed;
    private String keyWord;

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public Integer getFlagClosed() {
        return flagClosed;
    }

    public void setFlagClosed(Integer flagClosed) {
        this.flagClosed = flagClosed;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
