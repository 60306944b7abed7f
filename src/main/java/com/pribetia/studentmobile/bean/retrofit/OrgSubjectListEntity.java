/*
 * Holds one reply listing subjects as code and name pairs, with the success flag and business code
 * and message beside them. Every field has a getter and a setter, so the object can be filled
 * through the setters or reflectively, and read back the same way.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * Subjects of the student's section (orgCommon/sectionsubject/list).
 */
public class OrgSubjectListEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until set, so a caller checks isSuccess() and null before iterating.
     */
    private List<DataBean> data;

    public static class DataBean {
        private String code;
        private String name;


        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
