/*
 * Holds the single message text sent back from the study report page.
 */
package com.pribetia.livecenter.bean;

/**
 * 学习报告页面传回的消息
 */
public class MsgEntity {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
