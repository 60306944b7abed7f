/*
 * Wraps a reply carrying a user code and an organization code under data, plus status fields read
 * through isSuccess() and getBizMsg().
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 重置密码：验证码校验通过后返回的用户
 */
public class ResetPswUserMsgEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null when unset, so callers check it before reading userCode or orgCode.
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
        private String userCode;
        private String orgCode;

        public String getUserCode() {
            return userCode;
        }

        public String getOrgCode() {
            return orgCode;
        }
    }
}
