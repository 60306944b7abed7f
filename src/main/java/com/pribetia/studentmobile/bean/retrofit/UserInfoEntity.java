/*
 * Wraps the logged-in user's data, a UserInfo that in turn holds a YearTerm, plus status fields.
 * Every field is private with a getter only, so values arrive reflectively.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 登录用户信息
 */
public class UserInfoEntity {
    private String bizMsg;
    private boolean success;
    private UserInfo data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        private String userCode;
        private String userGradeCode;
        /**
         * 1男 2女
         */
        private int gender;
        /**
         * A long, because an int holds at most 2,147,483,647 milliseconds, about 24.8 days.
         */
        private long currentSysMillis;
        /**
         * Null when unset, so getYearTerm().getTermCode() needs a null check first.
         */
        private YearTerm yearTerm;

        public String getUserCode() {
            return userCode;
        }

        public String getUserGradeCode() {
            return userGradeCode;
        }

        public int getGender() {
            return gender;
        }

        public long getCurrentSysMillis() {
            return currentSysMillis;
        }

        public YearTerm getYearTerm() {
            return yearTerm;
        }
    }

    /**
     * Declared in the outer class rather than inside UserInfo, so it is referenced as
     * UserInfoEntity.YearTerm.
     */
    public static class YearTerm {
        private String termCode;
        private String yearTermCode;

        public String getTermCode() {
            return termCode;
        }

        public String getYearTermCode() {
            return yearTermCode;
        }
    }
}
