/*
 * Holds a note-publishing reply as a success flag and a business message.
 */
package com.pribetia.livecenter.bean;

/**
 * 发布笔记结果
 */
public class EditNoteResEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
