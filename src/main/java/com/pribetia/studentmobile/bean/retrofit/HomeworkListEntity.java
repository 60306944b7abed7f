/*
 * Carries one homework-list reply: a result flag with business code and message, a page block, and
 * the items of that page. The outer class, PageBean and DataBean are plain get/set holders with no
 * logic, so every rule about the values lives wherever the reply is read. Fields left out of a
 * reply keep Java defaults: null for strings and lists, 0 for numbers, false for success.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * One page of the homework list (to do 10, being marked 20, marked 30).
 */
public class HomeworkListEntity {
    /**
     * bizCode and bizMsg are stored as set and never checked here; interpreting them is left to
     * the caller.
     */
    private String bizCode;
    private String bizMsg;
    /**
     * Reads false both when the reply says so and when the field is absent, since a boolean field
     * defaults to false; check it before trusting page or data.
     */
    private boolean success;
    /**
     * Null if the reply has no page block, so check it before reading its counts.
     */
    private PageBean page;
    /**
     * Items of this page only; null when missing, and a caller has to treat null and an empty list
     * as separate cases.
     */
    private List<DataBean> data;

    /**
     * Paging counters as received; totalPageCount is stored, not computed from total and pageSize,
     * and nothing here checks that the four values agree.
     */
    public static class PageBean {
        private int total;
        private int pageSize;
        private int pageNo;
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

    /**
     * One homework entry; times such as startTime, deadline, submitTime and evaluateFinishTime are
     * kept as Strings, so any parsing or comparison happens in the caller.
     */
    public static class DataBean {
        /**
         * An int id reads 0 when absent, so 0 cannot be told apart from a missing value.
         */
        private int testId;
        private String testName;
        private String subjectName;
        private String subjectCode;
        private int scenarioType;
        private int exerciseStudentId;
        private int answerDuration;
        /**
         * Held as float, so a value set as 0.1 is kept only approximately and exact == comparisons
         * can miss.
         */
        private float answerProgress;
        private int answerDurationTotal;
        private String startTime;
        private String deadline;
        /**
         * Stored as received and not recomputed from deadline or the clock, so it does not change
         * while the object is held.
         */
        private int remainTime;
        /**
         * An int rather than a boolean; the class puts no limit on which numbers it holds.
         */
        private int allowAnswerAfterDeadline;
        private int allowLookAnalysisMinutes;
        private int allowLookAnswerMinutes;
        /**
         * A String code kept alongside the int testId; the class does not link the two.
         */
        private String testCode;
        private int startDealLine;
        private int publishMode;
        private String submitTime;
        /**
         * Any int is accepted; nothing here restricts it to the values named in the class comment.
         */
        private int status;
        /**
         * A float like answerProgress; a missing value reads as 0, the same as a rate of zero.
         */
        private float correctRate;
        private String evaluateFinishTime;


        public int getTestId() {
            return testId;
        }

        public void setTestId(int testId) {
            this.testId = testId;
        }

        public String getTestName() {
            return testName;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public int getScenarioType() {
            return scenarioType;
        }

        public void setScenarioType(int scenarioType) {
            this.scenarioType = scenarioType;
        }

        public int getExerciseStudentId() {
            return exerciseStudentId;
        }

        public void setExerciseStudentId(int exerciseStudentId) {
            this.exerciseStudentId = exerciseStudentId;
        }

        public int getAnswerDuration() {
            return answerDuration;
        }

        public void setAnswerDuration(int answerDuration) {
            this.answerDuration = answerDuration;
        }

        public float getAnswerProgress() {
            return answerProgress;
        }

        public void setAnswerProgress(float answerProgress) {
            this.answerProgress = answerProgress;
        }

        public int getAnswerDurationTotal() {
            return answerDurationTotal;
        }

        public void setAnswerDurationTotal(int answerDurationTotal) {
            this.answerDurationTotal = answerDurationTotal;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public int getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(int remainTime) {
            this.remainTime = remainTime;
        }

        public int getAllowAnswerAfterDeadline() {
            return allowAnswerAfterDeadline;
        }

        public void setAllowAnswerAfterDeadline(int allowAnswerAfterDeadline) {
            this.allowAnswerAfterDeadline = allowAnswerAfterDeadline;
        }

        public int getAllowLookAnalysisMinutes() {
            return allowLookAnalysisMinutes;
        }

        public void setAllowLookAnalysisMinutes(int allowLookAnalysisMinutes) {
            this.allowLookAnalysisMinutes = allowLookAnalysisMinutes;
        }

        public int getAllowLookAnswerMinutes() {
            return allowLookAnswerMinutes;
        }

        public void setAllowLookAnswerMinutes(int allowLookAnswerMinutes) {
            this.allowLookAnswerMinutes = allowLookAnswerMinutes;
        }

        public String getTestCode() {
            return testCode;
        }

        public void setTestCode(String testCode) {
            this.testCode = testCode;
        }

        public int getStartDealLine() {
            return startDealLine;
        }

        public void setStartDealLine(int startDealLine) {
            this.startDealLine = startDealLine;
        }

        public int getPublishMode() {
            return publishMode;
        }

        public void setPublishMode(int publishMode) {
            this.publishMode = publishMode;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public float getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(float correctRate) {
            this.correctRate = correctRate;
        }

        public String getEvaluateFinishTime() {
            return evaluateFinishTime;
        }

        public void setEvaluateFinishTime(String evaluateFinishTime) {
            this.evaluateFinishTime = evaluateFinishTime;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
