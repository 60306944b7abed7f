/*
 * Lists subjects as code and name pairs, each also carrying the code of the section it belongs to,
 * which lets callers filter subjects by a chosen section.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 学段学科列表
 */
public class SubjectEntity {
    private boolean success;
    private String bizMsg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;
        private String sectionCode;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        /**
         * Null when not filled, so a filter that compares it needs a null-safe comparison.
         */
        public String getSectionCode() {
            return sectionCode;
        }
    }
}
