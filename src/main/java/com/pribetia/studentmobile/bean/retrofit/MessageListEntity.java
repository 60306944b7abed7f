/*
 * Holds a page of messages: result fields, a PageBean with counts, and Data items whose
 * msgPropertiesJson is a raw JSON string. MsgProperties is not a field of any class here; it is
 * filled from that string separately.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 老师/同学消息列表
 */
public class MessageListEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private PageBean page;
    private List<Data> data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public PageBean getPage() {
        return page;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * An int id reads 0 when missing.
         */
        private int id;
        private String title;
        private String content;
        private String senderName;
        private String avatarsImg;
        private String createTime;
        /**
         * Kept as unparsed text; it may be null or not valid JSON, and this class checks neither.
         */
        private String msgPropertiesJson;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMsgPropertiesJson() {
            return msgPropertiesJson;
        }
    }

    /**
     * Parsed from msgPropertiesJson. tap: "qa" (a question) or "bbs" (a discussion post).
     */
    public static class MsgProperties {
        private String tap;
        private int classLessonId;
        /**
         * All three ids are int, so any id absent from the JSON reads as 0.
         */
        private int tapId;
        private int lessonId;

        public String getTap() {
            return tap;
        }

        public int getClassLessonId() {
            return classLessonId;
        }

        public int getTapId() {
            return tapId;
        }

        public int getLessonId() {
            return lessonId;
        }
    }

    /**
     * Counts as received; totalPageCount is not computed from total here.
     */
    public static class PageBean {
        private int total;
        private int pageSize;
        private int pageNo;
        private int totalPageCount;

        public int getTotal() {
            return total;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }
    }
}
