/*
 * Holds the reply of per-action counts: result fields and a list of Data entries pairing an action
 * name with how many times it was used. Plain getters and setters only.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * How often the student used each lesson action (like, remind, no_question_responder).
 */
public class LessonPreferenceEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<Data> data;

    public static class Data {
        /**
         * A free string; the class does not limit it to the names in the class comment, so an
         * unknown name passes through unchanged.
         */
        private String operateName;
        /**
         * Reads 0 when absent.
         */
        private int count;


        public String getOperateName() {
            return operateName;
        }

        public void setOperateName(String operateName) {
            this.operateName = operateName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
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
