/*
 * Reply listing classes: success and bizMsg report the call, and data is a list of class entries.
 * The outer fields have getters only, while DataBean also has setters, so entries can be edited
 * after parsing.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 找回帐号：学校的班级列表
 */
public class FindAccountClassListEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<DataBean> data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each entry repeats its grade code and name beside the class, so a caller can build a grade
     * list by grouping entries on gradeCode, allowing for repeated grades.
     */
    public static class DataBean {
        private String classCode;
        private String className;
        private String gradeCode;
        private String gradeName;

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

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }
    }
}
