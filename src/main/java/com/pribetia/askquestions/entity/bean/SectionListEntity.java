/*
 * Response wrapper for the list of school sections on a carrier: success and bizMsg give the
 * outcome, and data holds DataBean rows with code, name and sectionCode.
 */
package com.pribetia.askquestions.entity.bean;

import java.util.List;

/**
 * 载体上的学段列表
 */
public class SectionListEntity {
    private boolean success;
    private String bizMsg;
    /**
     * Null when nothing has been set, so callers must check it before iterating.
     */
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
        private String code;
        private String name;
        /**
         * Stored separately from code; both are plain strings taken from the response as they
         * arrive.
         */
        private String sectionCode;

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

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }
    }
}
