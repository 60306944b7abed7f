/*
 * Holds the reply that lists a subject's question types: result flag, business code and message,
 * and a list of DataBean entries each holding name, code and questionType strings. All three
 * classes are plain get/set holders.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * Question types of one subject (resorg/common/questiontypesubject/{subjectCode}/list).
 */
public class HomeworkTypeEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null when the reply has no data; the order is kept as set.
     */
    private List<DataBean> data;

    /**
     * code and questionType are separate strings; nothing here ties one to the other or checks for
     * duplicates.
     */
    public static class DataBean {
        private String name;
        private String code;
        private String questionType;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
