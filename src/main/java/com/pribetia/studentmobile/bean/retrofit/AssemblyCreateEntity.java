/*
 * Reply to creating a self-test: success and bizMsg report the outcome, and data holds the new
 * test's identifiers. data is an object reference that reads null if the reply lacks it, so check
 * both success and data before reading data's fields.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 组卷（创建自测）的结果
 */
public class AssemblyCreateEntity {
    private boolean success;
    private String bizMsg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 新建自测的信息
     */
    public static class DataBean {
        /**
         * Two numeric ids followed by three strings; the ints read 0 if the reply omits them.
         */
        private int evaluateStudentId;
        private int evaluateId;
        private String evaluateCode;
        private String evaluateName;
        private String testCode;

        public int getEvaluateStudentId() {
            return evaluateStudentId;
        }

        public int getEvaluateId() {
            return evaluateId;
        }

        public String getEvaluateCode() {
            return evaluateCode;
        }

        public String getEvaluateName() {
            return evaluateName;
        }

        public String getTestCode() {
            return testCode;
        }
    }
}
