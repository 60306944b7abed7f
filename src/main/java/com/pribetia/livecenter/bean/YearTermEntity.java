/*
 * Lists school years and terms as code and display-name pairs.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 学年学期列表
 */
public class YearTermEntity {
    private boolean success;
    private String bizMsg;
    /**
     * Kept in the order received; this class does not sort it.
     */
    private List<YearTermEntityDetail> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<YearTermEntityDetail> getData() {
        return data;
    }

    public static class YearTermEntityDetail {
        private String yearTermCode;
        private String yearTermName;

        public String getYearTermCode() {
            return yearTermCode;
        }

        public String getYearTermName() {
            return yearTermName;
        }
    }
}
