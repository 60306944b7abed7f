/*
 * Response wrapper for the classes a student belongs to: success and bizMsg give the outcome, and
 * data lists each class's code and display name.
 */
package com.pribetia.askquestions.entity.bean;

import java.util.List;

/**
 * 学生所在的班级列表
 */
public class StudentClassEntity {
    private boolean success;
    private String bizMsg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Class code, used as the key, while teachingClassName is the text to show; nothing here
         * keeps the two consistent.
         */
        private String teachingClassCode;
        private String teachingClassName;

        public String getTeachingClassCode() {
            return teachingClassCode;
        }

        public void setTeachingClassCode(String teachingClassCode) {
            this.teachingClassCode = teachingClassCode;
        }

        public String getTeachingClassName() {
            return teachingClassName;
        }

        public void setTeachingClassName(String teachingClassName) {
            this.teachingClassName = teachingClassName;
        }
    }
}
