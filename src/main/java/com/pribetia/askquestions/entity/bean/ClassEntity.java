/*
 * Holds a list of classes with a success flag and a message. Each entry is only a code and a name.
 * There is no logic, so data stays null unless it has been set.
 */
package com.pribetia.askquestions.entity.bean;

import java.util.List;

/**
 * 教师授课班级列表
 */
public class ClassEntity {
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

    /**
     * One class entry; code and name are kept as given and may be null.
     */
    public static class DataBean {
        private String classCode;
        private String className;

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
