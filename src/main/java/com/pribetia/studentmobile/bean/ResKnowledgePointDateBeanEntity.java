/*
 * Mutable holder for one knowledge-point record: string codes for the point, its pCode, section
 * and subject, a serial code and name, an integer level, and four fields typed as Object. The
 * accessors only store and return values and do no checks.
 */
package com.pribetia.studentmobile.bean;

public class ResKnowledgePointDateBeanEntity {

    private String code;
    /**
     * The accessors for this field are getpCode and setpCode, with a lowercase p after get and
     * set.
     */
    private String pCode;
    /**
     * gradeCode, termCode, textbookCode and textbookVerCode are typed Object, so any value of any
     * type, or null, is kept as it is, and callers must check its type before they use it.
     */
    private Object gradeCode;
    private String kpSerialCode;
    private String kpSerialName;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int level;
    private String sectionCode;
    private String subjectCode;
    private Object termCode;
    private Object textbookCode;
    private Object textbookVerCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getpCode() {
        return pCode;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    public Object getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(Object gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getKpSerialCode() {
        return kpSerialCode;
    }

    public void setKpSerialCode(String kpSerialCode) {
        this.kpSerialCode = kpSerialCode;
    }

    public String getKpSerialName() {
        return kpSerialName;
    }

    public void setKpSerialName(String kpSerialName) {
        this.kpSerialName = kpSerialName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public Object getTermCode() {
        return termCode;
    }

    public void setTermCode(Object termCode) {
        this.termCode = termCode;
    }

    public Object getTextbookCode() {
        return textbookCode;
    }

    public void setTextbookCode(Object textbookCode) {
        this.textbookCode = textbookCode;
    }

    public Object getTextbookVerCode() {
        return textbookVerCode;
    }

    public void setTextbookVerCode(Object textbookVerCode) {
        this.textbookVerCode = textbookVerCode;
    }
}
