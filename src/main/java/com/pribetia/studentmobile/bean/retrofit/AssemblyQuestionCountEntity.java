/*
 * A mutable reply bean with the usual bizCode, bizMsg and success fields and a nested DataBean
 * that holds only the count; every field has a getter and setter.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * Number of questions a smart self-test can draw from.
 */
public class AssemblyQuestionCountEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private DataBean data;

    public static class DataBean {
        /**
         * The count is a boxed Integer, so it is null when absent, and unboxing it straight into
         * an int, as in int n = getQuestionCount(), throws NullPointerException in that case.
         */
        private Integer questionCount;


        public Integer getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(Integer questionCount) {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
