/*
 * Holds a live lesson evaluation list reply, keeping just a success flag and a business message.
 */
package com.pribetia.livecenter.bean;

/**
 * 直播课评价列表
 */
public class LiveCommentListEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
