/*
 * Collects the resource filters in one mutable bean with a getter and setter per field, so a page
 * can set only the criteria it uses and pass the whole object on. The type fields mix int and
 * String: baseType, resTypeL1 and knowAndTextType are ints, and the rest are strings. Unset
 * strings stay null and unset ints stay 0, so 0 is what any reader sees for an int filter nobody
 * chose.
 */
package com.pribetia.studentmobile.bean;

/**
 * 资源中心的筛选条件；以 JSON 传给题库页面，字段名即 JSON 键
 */
public class ResourceFilterConfig {
    private int baseType;
    /**
     * The first-level type is an int while its second level, resTypeL2, is a string, so each must
     * be set with its own type.
     */
    private int resTypeL1;
    private String resTypeL2;
    private String subjectCode;
    private String gradeCode;
    private String sectionCode;
    private String sortType;
    /**
     * Page number and page size are strings here, unlike the int pageNo and pageSize in the course
     * list's PageBean, so a caller converts them; for example, page 2 is set as "2".
     */
    private String pageNo;
    private String pageSize;
    private String shareLevel;
    private String keyword;
    private String tbvCode;
    /**
     * tbcCodes and kpCodes are each a single string; this class does not define how several codes
     * would be joined inside one.
     */
    private String tbcCodes;
    private String kpCodes;
    private String questionTypeSubjectOrg;
    private int knowAndTextType;
    /**
     * These three fields share their names with getters of SpecialResFilterEntity, so a
     * special-type selection can be copied across field by field; that class's two name fields
     * have no counterpart here.
     */
    private String resSpecialTypeL1;
    private String resSpecialTypeL2;
    private String makerOrgCode;

    public int getBaseType() {
        return baseType;
    }

    public void setBaseType(int baseType) {
        this.baseType = baseType;
    }

    public int getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(int resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public String getResTypeL2() {
        return resTypeL2;
    }

    public void setResTypeL2(String resTypeL2) {
        this.resTypeL2 = resTypeL2;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getShareLevel() {
        return shareLevel;
    }

    public void setShareLevel(String shareLevel) {
        this.shareLevel = shareLevel;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTbvCode() {
        return tbvCode;
    }

    public void setTbvCode(String tbvCode) {
        this.tbvCode = tbvCode;
    }

    public String getTbcCodes() {
        return tbcCodes;
    }

    public void setTbcCodes(String tbcCodes) {
        this.tbcCodes = tbcCodes;
    }

    public String getKpCodes() {
        return kpCodes;
    }

    public void setKpCodes(String kpCodes) {
        this.kpCodes = kpCodes;
    }

    public String getQuestionTypeSubjectOrg() {
        return questionTypeSubjectOrg;
    }

    public void setQuestionTypeSubjectOrg(String questionTypeSubjectOrg) {
        this.questionTypeSubjectOrg = questionTypeSubjectOrg;
    }

    public int getKnowAndTextType() {
        return knowAndTextType;
    }

    public void setKnowAndTextType(int knowAndTextType) {
        this.knowAndTextType = knowAndTextType;
    }

    public String getResSpecialTypeL1() {
        return resSpecialTypeL1;
    }

    public void setResSpecialTypeL1(String resSpecialTypeL1) {
        this.resSpecialTypeL1 = resSpecialTypeL1;
    }

    public String getResSpecialTypeL2() {
        return resSpecialTypeL2;
    }

    public void setResSpecialTypeL2(String resSpecialTypeL2) {
        this.resSpecialTypeL2 = resSpecialTypeL2;
    }

    public String getMakerOrgCode() {
        return makerOrgCode;
    }

    public void setMakerOrgCode(String makerOrgCode) {
        this.makerOrgCode = makerOrgCode;
    }
}
