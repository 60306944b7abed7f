/*
 * Holds a page of questions: a success flag, a business message, a PageBean with the total and
 * page position, and a list of QADetailBean items, each also usable on its own as in
 * QADetailEntity.
 */
package com.pribetia.askquestions.entity.bean;

import java.util.List;

/**
 * 问题列表（我的提问、班级问答、精选问答、我的回答）
 */
public class QAEntity {
    private boolean success;
    private String bizMsg;
    private PageBean page;
    private List<QADetailBean> data;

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

    public List<QADetailBean> getData() {
        return data;
    }

    public void setData(List<QADetailBean> data) {
        this.data = data;
    }

    /**
     * Has the same fields as QAAnswerEntity.PageBean but is a separate class, so a method taking
     * one will not accept the other; total may be null, while pageNo and pageSize default to 0.
     */
    public static class PageBean {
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
}
