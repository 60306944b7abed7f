/*
 * One page of results: the top-level flags report the call, page places this page within the whole
 * result, and data holds this page's CourseEntity items. Every field has a getter and setter.
 */
package com.pribetia.studentmobile.bean.retrofit;

import com.pribetia.studentmobile.bean.CourseEntity;
import java.util.List;

/**
 * One page of the course list.
 */
public class CourseListEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private PageBean page;
    private List<CourseEntity> data;

    public static class PageBean {
        private int total;
        private int pageSize;
        /**
         * pageNo is an int here, while ResourceFilterConfig keeps its page number as a string.
         */
        private int pageNo;
        /**
         * This value is stored as sent, and nothing here derives it from total and pageSize; for
         * example, the class does not check that 45 items at 20 per page give 3 pages.
         */
        private int totalPageCount;


        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }
    }


    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<CourseEntity> getData() {
        return data;
    }

    public void setData(List<CourseEntity> data) {
        this.data = data;
    }
}
