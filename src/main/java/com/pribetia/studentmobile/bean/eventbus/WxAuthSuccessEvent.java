/*
 * Carries three strings set once in the constructor, in the order unionId, accessToken, openId.
 * Since all three are strings, swapping two arguments still compiles but mixes up the values.
 */
package com.pribetia.studentmobile.bean.eventbus;

/**
 * 微信授权成功，由 WXEntryActivity 发出
 */
public class WxAuthSuccessEvent {
    private String unionId;
    private String accessToken;
    private String openId;

    public WxAuthSuccessEvent(String unionId, String accessToken, String openId) {
        this.unionId = unionId;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
