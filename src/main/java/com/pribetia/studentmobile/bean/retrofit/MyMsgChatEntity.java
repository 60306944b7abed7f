/*
 * Holds a chat-history reply: result fields and a list of Data messages, each with id, content,
 * submit time and avatar, read through getters only.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 答疑聊天记录
 */
public class MyMsgChatEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<Data> data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String content;
        /**
         * A String; ordering by time is left to the caller, since the class keeps the list as
         * received.
         */
        private String submitTime;
        private String studentAvatarsImg;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getStudentAvatarsImg() {
            return studentAvatarsImg;
        }
    }
}
