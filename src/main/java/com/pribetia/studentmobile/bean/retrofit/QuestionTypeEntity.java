/*
 * Holds a list of question types, each tagged with the subject code it belongs to, plus the
 * reply's success flag and message. Fields are private with getters only, so they are filled
 * reflectively.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 学科题型列表（resorg/common/questiontypesubject/list）
 */
public class QuestionTypeEntity {
    private boolean success;
    private String bizMsg;
    private List<QuestionType> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<QuestionType> getData() {
        return data;
    }

    /**
     * 某学科下的一个题型
     */
    public static class QuestionType {
        /**
         * Lets a flat list that mixes subjects be grouped by comparing this code.
         */
        private String subjectCode;
        private String name;
        private String code;

        public String getSubjectCode() {
            return subjectCode;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
