/*
 * Lists study reports, each with course codes and names, a subject name, an int range value, and
 * begin and end times.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 学习报告列表
 */
public class LiveReportListEntity {
    private boolean success;
    private String bizMsg;
    /**
     * Null rather than empty when nothing filled it, so check it before iterating.
     */
    private List<ReportInfo> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<ReportInfo> getData() {
        return data;
    }

    public static class ReportInfo {
        private String liveCourseCode;
        private String liveName;
        private String liveCourseName;
        private String subjectName;
        private int liveRange;
        /**
         * Both times are Strings, so ordering them or computing durations needs parsing first; a
         * plain text comparison works only if the format is fixed-width.
         */
        private String beginTime;
        private String endTime;

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
