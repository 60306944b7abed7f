/*
 * Holds one page of study records parsed from a server response: a status flag and message, paging
 * counters in PageBean, and a list of DataBean records. Server fields have only getters and no
 * setters, so their names must match the response's keys for the parser to fill them.
 * DataBean.showDate is the one value the client writes back.
 */
package com.pribetia.studentmobile.study.entity;

import java.util.List;

/**
 * 学习记录列表
 */
public class StudyRecordEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Paging counters for the whole result, not just this page.
     */
    private PageBean page;
    private List<DataBean> data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public PageBean getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Paging counters; only total has a getter.
     */
    public static class PageBean {
        private int total;
        private int pageSize;
        private int pageNo;
        private int totalPageCount;

        public int getTotal() {
            return total;
        }
    }

    /**
     * One record: the resource studied, its maker and organisation, its subject, the progress made
     * and when it was last studied.
     */
    public static class DataBean {
        /**
         * Set by the list screen, not sent by the server: only the first record of a day shows
         * the date.
         */
        private boolean showDate;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String lastTime;
        private String resCode;
        private String resName;
        private String makerName;
        private String makerOrgName;
        private String subjectName;
        /**
         * 0-100; 100 is shown as finished.
         */
        private int finishRate;
        /**
         * 10 video, 20 document (resAttribute = pages), otherwise resAttribute is a duration in ms.
         */
        private int resTypeL1;
        /**
         * Example: 90000 on a non-document record means 90 seconds, and 12 on a type 20 record
         * means 12 pages.
         */
        private long resAttribute;
        private String suffix;
        private String coverPath;

        public boolean isShowDate() {
            return showDate;
        }

        public void setShowDate(boolean showDate) {
            this.showDate = showDate;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getResCode() {
            return resCode;
        }

        public String getResName() {
            return resName;
        }

        public String getMakerName() {
            return makerName;
        }

        public String getMakerOrgName() {
            return makerOrgName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getFinishRate() {
            return finishRate;
        }

        public int getResTypeL1() {
            return resTypeL1;
        }

        public long getResAttribute() {
            return resAttribute;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getCoverPath() {
            return coverPath;
        }
    }
}
