/*
 * Result of checking a share token; the token string sits in a detail object, and either may be
 * null when not filled.
 */
package com.pribetia.livecenter.bean;

/**
 * 分享口令
 */
public class TokenCheckEntity {
    private boolean success;
    private String bizMsg;
    private TokenData data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public TokenData getData() {
        return data;
    }

    public static class TokenData {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
