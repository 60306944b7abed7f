/*
 * Holds the questions a student asked in a live room: success flag, message, code, and a list of
 * entries. Each entry has a code, text, submit time and a list of attached pictures. No setters
 * exist, so every value is filled directly on the fields.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 我在直播间的提问
 */
public class LiveCourseDoubtListEntity {
    private boolean success;
    private String bizMsg;
    private int code;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One question. submitTime is kept as a String, not parsed into a date.
     */
    public static class DataBean {
        private String doubtCode;
        private String content;
        private String submitTime;
        private List<LiveCourseDoubtAttachmentVosBean> liveCourseDoubtAttachmentVos;

        public String getDoubtCode() {
            return doubtCode;
        }

        public String getContent() {
            return content;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        /**
         * The attachment list may be empty or absent for text-only questions; callers should check
         * it before iterating.
         */
        public List<LiveCourseDoubtAttachmentVosBean> getLiveCourseDoubtAttachmentVos() {
            return liveCourseDoubtAttachmentVos;
        }

        /**
         * One picture attachment, referenced by object id and by path.
         */
        public static class LiveCourseDoubtAttachmentVosBean {
            private String objectId;
            private String picturePath;

            public String getObjectId() {
                return objectId;
            }

            public String getPicturePath() {
                return picturePath;
            }
        }
    }
}
