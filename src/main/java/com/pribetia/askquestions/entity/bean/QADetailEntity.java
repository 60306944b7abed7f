/*
 * Holds the response for a single question: a success flag, a business message and one
 * QADetailBean, the same type QAEntity uses for each list item.
 */
package com.pribetia.askquestions.entity.bean;

/**
 * 问题详情
 */
public class QADetailEntity {
    private boolean success;
    private String bizMsg;
    private QADetailBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public QADetailBean getData() {
        return data;
    }

    public void setData(QADetailBean data) {
        this.data = data;
    }
}
