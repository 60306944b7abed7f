/*
 * Holds three counts under data, plus status fields. Every field has a getter and a setter, so the
 * object can be filled by hand or reflectively.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * Counts of the lessons, homework and self-tests still to do (home grid badges).
 */
public class WaitToDoNumEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until set, so reading any count needs a null check on getData() first.
     */
    private DataBean data;

    public static class DataBean {
        /**
         * Each count is a primitive int defaulting to 0, so an unset count and a true zero look
         * the same; a caller that hides a badge at 0 hides it in both cases.
         */
        private int doLessonCount;
        private int doExerciseCount;
        private int doEvaluateCount;


        public int getDoLessonCount() {
            return doLessonCount;
        }

        public void setDoLessonCount(int doLessonCount) {
            this.doLessonCount = doLessonCount;
        }

        public int getDoExerciseCount() {
            return doExerciseCount;
        }

        public void setDoExerciseCount(int doExerciseCount) {
            this.doExerciseCount = doExerciseCount;
        }

        public int getDoEvaluateCount() {
            return doEvaluateCount;
        }

        public void setDoEvaluateCount(int doEvaluateCount) {
            this.doEvaluateCount = doEvaluateCount;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
