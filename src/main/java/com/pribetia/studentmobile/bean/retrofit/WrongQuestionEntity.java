/*
 * Holds a code, name and question count for each subject, plus status fields, each with a getter
 * and a setter, so the object can be filled by hand or reflectively.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * Wrong questions of the week, one row per subject.
 */
public class WrongQuestionEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until set; callers check isSuccess() and null before iterating.
     */
    private List<Data> data;

    public static class Data {
        private String subjectCode;
        private String subjectName;
        /**
         * Unlike WrongHomeworkListEntity, the count here is named questionCount and the rows are
         * not Serializable, so the two row types can't be swapped; an unset count stays 0.
         */
        private int questionCount;


        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
