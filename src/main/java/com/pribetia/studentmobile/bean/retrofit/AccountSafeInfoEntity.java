/*
 * Maps the account-safety reply: the outer object holds the result flag and message, data holds
 * the bound items, and list elements use their own nested types. There are only getters, so the
 * fields are filled by a parser that writes them directly.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 账号安全信息：绑定的微信、手机号和邮箱
 */
public class AccountSafeInfoEntity {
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
        /**
         * Either list may hold several entries or be null if the reply omits it, so read it with a
         * null and empty check; a phone number is reached through data, then
         * accountPhoneBindingVos, then getMobile on each element.
         */
        private List<WxBindDetail> weixinList;
        private List<MobileBean> accountPhoneBindingVos;
        private String mail;

        public List<WxBindDetail> getWeixinList() {
            return weixinList;
        }

        public List<MobileBean> getAccountPhoneBindingVos() {
            return accountPhoneBindingVos;
        }

        public String getMail() {
            return mail;
        }
    }

    public static class MobileBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * flagWeixinBinding > 0: the WeChat account is bound.
     */
    public static class WxBindDetail {
        private String nickName;
        private int flagWeixinBinding;
        private String weixinUnionId;

        public String getNickName() {
            return nickName;
        }

        public int getFlagWeixinBinding() {
            return flagWeixinBinding;
        }

        public String getWeixinUnionId() {
            return weixinUnionId;
        }
    }
}
