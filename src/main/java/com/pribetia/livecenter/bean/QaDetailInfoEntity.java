/*
 * A question-and-answer detail response that exposes only a success flag and a message.
 */
package com.pribetia.livecenter.bean;

/**
 * 问答详情
 */
public class QaDetailInfoEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
