/*
 * Wraps the reply in three levels: the outer result, a DataBean object and, inside it, a list of
 * StrctureQustionVosBean entries, each with a type code, its name and a count. Reaching an entry
 * takes getData() and then getStrctureQustionVos(), and either step returns null when the reply
 * leaves that level out.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * Question types available for the chosen chapters or knowledge points, with their counts.
 */
public class KPAndTCQuestionTypeEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * A single object, not a list; the entries sit in the list it holds.
     */
    private DataBean data;

    public static class DataBean {
        private List<StrctureQustionVosBean> strctureQustionVos;

        public static class StrctureQustionVosBean {
            /**
             * Code of the question type; questionTypeSubjectName holds its display text
             * separately.
             */
            private String questionTypeSubject;
            private String questionTypeSubjectName;
            /**
             * An int, so a type without a count reads as 0, the same as a type with no questions.
             */
            private int questionCount;


            public String getQuestionTypeSubject() {
                return questionTypeSubject;
            }

            public void setQuestionTypeSubject(String questionTypeSubject) {
                this.questionTypeSubject = questionTypeSubject;
            }

            public String getQuestionTypeSubjectName() {
                return questionTypeSubjectName;
            }

            public void setQuestionTypeSubjectName(String questionTypeSubjectName) {
                this.questionTypeSubjectName = questionTypeSubjectName;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }
        }


        public List<StrctureQustionVosBean> getStrctureQustionVos() {
            return strctureQustionVos;
        }

        public void setStrctureQustionVos(List<StrctureQustionVosBean> strctureQustionVos) {
            this.strctureQustionVos = strctureQustionVos;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
