/*
 * Holds a grade list response: success flag, message, and a list of grades. Each grade carries a
 * code, a display name and a section code.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 年级列表
 */
public class GradeEntity {
    private boolean success;
    private String bizMsg;
    private List<GradeEntityDetail> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<GradeEntityDetail> getData() {
        return data;
    }

    /**
     * One grade. It has no setters, so code, name and sectionCode are filled directly on the
     * fields.
     */
    public static class GradeEntityDetail {
        private String code;
        private String name;
        private String sectionCode;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSectionCode() {
            return sectionCode;
        }
    }
}
