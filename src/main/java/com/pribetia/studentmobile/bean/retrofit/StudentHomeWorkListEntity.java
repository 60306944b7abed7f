/*
 * Wraps a paged homework list response: business code and message, success flag, paging counters
 * in Page, and the StudentHomeWorkEntity items in data; every member is read-only.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * @desc: 获取作业首页项的实体类
 */
public class StudentHomeWorkListEntity {
    private String bizCode;
    private String bizMsg;
    private Page page;
    private List<StudentHomeWorkEntity> data;
    private boolean success;
    public String getBizCode() {
        return bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<StudentHomeWorkEntity> getData() {
        return data;
    }

    public Page getPage() {
          return page;
      }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Declared private, so code outside this file can call getPage but cannot name the Page type
     * or call its getters on the result.
     */
    private class  Page {
        private int total;
        private int pageSize;
        private int pageNo;
        private int totalPageCount;

        public int getTotal() {
            return total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }
    }
}
