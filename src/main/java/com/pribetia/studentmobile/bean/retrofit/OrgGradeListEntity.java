/*
 * Holds the school's grade-term list reply: result fields and a list of DataBean entries, each
 * naming a grade-term with its grade, school and section codes. All classes are plain get/set
 * holders.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * Grades and terms of the school (orgCommon/gradeTerm/List), read by test assembly.
 */
public class OrgGradeListEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null when missing; the order is the one set, since nothing here sorts by grade or term.
     */
    private List<DataBean> data;

    public static class DataBean {
        private String gradeCode;
        /**
         * gradeTermCode and gradeCode are separate strings; the class does not check that the term
         * belongs to the grade.
         */
        private String gradeTermCode;
        /**
         * Display name of the grade-term, kept apart from its code.
         */
        private String gradeTermName;
        /**
         * orgCode is stored on each entry, so entries with different codes can sit in one list;
         * nothing here filters them.
         */
        private String orgCode;
        private String sectionCode;


        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getGradeTermCode() {
            return gradeTermCode;
        }

        public void setGradeTermCode(String gradeTermCode) {
            this.gradeTermCode = gradeTermCode;
        }

        public String getGradeTermName() {
            return gradeTermName;
        }

        public void setGradeTermName(String gradeTermName) {
            this.gradeTermName = gradeTermName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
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
