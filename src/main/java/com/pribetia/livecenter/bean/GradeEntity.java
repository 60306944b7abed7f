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

    public static class GradeEntityDetail {
        private String gradeCode;
        private String gradeName;
        private String sectionCode;

        public String getGradeCode() {
            return gradeCode;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getSectionCode() {
            return sectionCode;
        }
    }
}
