/*
 * Holds the student's profile reply: result fields; a DataBean with name, school, subject, grade,
 * birthday and gender; and a list of ClassBean entries, each naming a teaching class and its
 * subject. ClassBean is a sibling nested class, reached only through DataBean.classList.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 我的个人信息及所在教学班
 */
public class MyInfoEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Public with no getter, so callers read the field itself and must check it for null.
     */
    public DataBean data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * gender: null = not set, 1 = male, 2 = female.
     */
    public static class DataBean {
        private String studentName;
        private String orgName;
        private String orgCode;
        private String subjectCode;
        private String subjectName;
        private String gradeName;
        private String birthday;
        /**
         * Integer, not int, so an absent gender stays null rather than becoming 0; unboxing it
         * without a check throws NullPointerException.
         */
        private Integer gender;
        public List<ClassBean> classList;

        public String getStudentName() {
            return studentName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getBirthday() {
            return birthday;
        }

        public Integer getGender() {
            return gender;
        }
    }

    public static class ClassBean {
        private String teachingClassName;
        private String subjectName;

        public String getTeachingClassName() {
            return teachingClassName;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
