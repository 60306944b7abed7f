/*
 * A read-only reply whose only payload is one string, reached as getData().getLoginAccount(); data
 * reads null if the reply lacks it, so check success and data first.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 找回帐号成功：登录帐号
 */
public class FindAccountSuccessEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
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
        private String loginAccount;

        public String getLoginAccount() {
            return loginAccount;
        }
    }
}
