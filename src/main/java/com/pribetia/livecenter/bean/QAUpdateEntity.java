/*
 * Result of uploading a question attachment; the data object holds the new attachment's id as a
 * String.
 */
package com.pribetia.livecenter.bean;

/**
 * 提问附件上传结果
 */
public class QAUpdateEntity {
    private boolean success;
    private String bizMsg;
    private int code;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String attachmentId;

        /**
         * Null when not filled; the data object itself may also be null.
         */
        public String getAttachmentId() {
            return attachmentId;
        }
    }
}
