/*
 * Wraps one test's name, objective flag and system version under data, with status fields. There
 * are getters only, so values are set reflectively.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 试卷详情（resorg/test/{testCode}）
 */
public class TestInfoEntity {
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
     * 试卷信息；flagObjective 为 0 表示没有客观题
     */
    public static class DataBean {
        private String testName;
        /**
         * A primitive int, so an unset flag also reads as 0, which the comment above treats as
         * meaning no objective questions.
         */
        private int flagObjective;
        private int sysVersion;

        public String getTestName() {
            return testName;
        }

        public int getFlagObjective() {
            return flagObjective;
        }

        public int getSysVersion() {
            return sysVersion;
        }
    }
}
