/*
 * Response wrapper for the question notification list. success and bizMsg report the outcome, page
 * carries the paging counters, and data holds one DataBean per notice. Every field, including
 * those of the nested classes, has a plain getter and setter, and no method here computes
 * anything.
 */
package com.pribetia.askquestions.entity.bean;

import java.util.List;

/**
 * 问答消息（通知）列表
 */
public class QAMsgEntity {
    /**
     * Check this before using data; wrappers of this shape put the business message in bizMsg when
     * it is false.
     */
    private boolean success;
    private String bizMsg;
    private PageBean page;
    /**
     * Null until it is set, so iterating it without a check can throw.
     */
    private List<DataBean> data;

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

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class PageBean {
        /**
         * Boxed, so a response that has no total leaves it null instead of 0; unbox it only after
         * a null check.
         */
        private Integer total;
        private int pageNo;
        private int pageSize;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class DataBean {
        private int doubtId;
        /**
         * Read flag stored as an int rather than a boolean, so it holds whatever code the response
         * supplies.
         */
        private int flagRead;
        private String noticeContent;
        /**
         * Kept as the raw string, so any formatting or ordering by time must parse it first.
         */
        private String noticeTime;
        private String questionContent;

        public int getDoubtId() {
            return doubtId;
        }

        public void setDoubtId(int doubtId) {
            this.doubtId = doubtId;
        }

        public int getFlagRead() {
            return flagRead;
        }

        public void setFlagRead(int flagRead) {
            this.flagRead = flagRead;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getNoticeTime() {
            return noticeTime;
        }

        public void setNoticeTime(String noticeTime) {
            this.noticeTime = noticeTime;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }
    }
}
