/*
 * Wraps a list of bound accounts, each with a nickname and a user name, plus status fields. There
 * are getters only, so values are set reflectively.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 某个微信号已绑定的账号列表
 */
public class WxBindUserListEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null when unset, so check it before iterating the accounts.
     */
    private List<WxBindDetail> data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<WxBindDetail> getData() {
        return data;
    }

    public static class WxBindDetail {
        private String nickName;
        private String userName;

        public String getNickName() {
            return nickName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
