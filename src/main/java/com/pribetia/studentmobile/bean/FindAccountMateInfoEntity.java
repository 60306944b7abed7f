/*
 * Holds one student's account details for account recovery: identity codes, class, grade,
 * organisation, avatar, student number and name. Every field is a String with a plain getter and
 * setter that store values as given, and unset fields stay null.
 */
package com.pribetia.studentmobile.bean;

/**
 * 找回帐号：学生（本人或同班同学）信息
 */
public class FindAccountMateInfoEntity {
    /**
     * userCode is the field that identifies the account. The other codes only place the student in
     * a class, grade and organisation.
     */
    private String userCode;
    private String adminClassCode;
    /**
     * It holds whatever avatar reference was stored; no URL is built or checked here.
     */
    private String avatarsImg;
    private String gradeCode;
    private String orgCode;
    /**
     * Because this is a String, any leading zeros in a student number are kept.
     */
    private String studentNumber;
    private String userName;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAdminClassCode() {
        return adminClassCode;
    }

    public void setAdminClassCode(String adminClassCode) {
        this.adminClassCode = adminClassCode;
    }

    public String getAvatarsImg() {
        return avatarsImg;
    }

    public void setAvatarsImg(String avatarsImg) {
        this.avatarsImg = avatarsImg;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
