/*
 * Holds the login reply: message, success flag and a LoginUser with the account's codes, names,
 * role and avatar. LoginUser has getters only, so its values come from the reply and cannot be
 * changed through the class afterwards.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 登录接口返回的用户信息
 */
public class LoginUserMsgEntity {
    private String bizMsg;
    private boolean success;
    /**
     * Public and without a getter, so callers read the field directly; it is null when the reply
     * carries no user.
     */
    public LoginUser data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class LoginUser {
        private String userCode;
        private String userName;
        private String loginAccount;
        private int userRole;
        private String orgName;
        private String orgNameShort;
        private String avatarsImg;

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getLoginAccount() {
            return loginAccount;
        }

        /**
         * 10为与学生端不匹配的账号类型
         */
        public int getUserRole() {
            return userRole;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgNameShort() {
            return orgNameShort;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }
    }
}
