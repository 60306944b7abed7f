/*
 * Holds a code, name and question count for each subject, plus status fields. Rows are
 * Serializable, and the list is typed as ArrayList, which is itself Serializable, so the data can
 * be passed through Java serialization as a whole.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wrong questions per subject for a grade and term.
 */
public class WrongHomeworkListEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private ArrayList<DataBean> data;

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a field changes it, and older serialized rows then fail to read with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable {
        private String subjectCode;
        private String subjectName;
        /**
         * Defaults to 0 when unset.
         */
        private int questionNum;


        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }
}
