/*
 * Wraps one student's details under data, alongside a count of students who share the name, plus
 * status fields. Every field is private with a getter only and there is no constructor, so values
 * are set reflectively.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 找回帐号：按姓名（或学号）查到的学生；sameNameCount 为同名人数
 */
public class checkIsNameRepeatEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null when unset; check it before reading any student detail.
     */
    private DataBean data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive int, so an unset count reads as 0 rather than null.
         */
        private int sameNameCount;
        private String userCode;
        private String adminClassCode;
        /**
         * Held as a plain string; no image is loaded here.
         */
        private String avatarsImg;
        private String gradeCode;
        private String orgCode;
        private String studentNumber;
        private String userName;

        public int getSameNameCount() {
            return sameNameCount;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getAdminClassCode() {
            return adminClassCode;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getStudentNumber() {
            return studentNumber;
        }

        public String getUserName() {
            return userName;
        }
    }
}
