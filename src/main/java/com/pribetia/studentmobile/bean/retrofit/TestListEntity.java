/*
 * Wraps a list of tests, each with its name, code, maker, counts, make time, system version and
 * objective flag, plus status fields. There are no setters or constructor, so values arrive
 * reflectively; unset ints read as 0 and unset strings as null.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 测验列表及相关试卷（resorg/test/list、resorg/test/relevant）
 */
public class TestListEntity {
    private boolean success;
    private String bizMsg;
    private List<TestInfo> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<TestInfo> getData() {
        return data;
    }

    /**
     * 一份试卷；flagObjective 为 0 表示没有客观题
     */
    public static class TestInfo {
        private String testName;
        private int browseCount;
        private int referCount;
        private String testCode;
        private String makerName;
        private String makerOrgName;
        private int goodCount;
        private String makeTime;
        private int sysVersion;
        /**
         * A boxed Integer here, unlike the int in TestInfoEntity, so it is null when unset. A
         * caller writing getFlagObjective() == 0 auto-unboxes and throws NullPointerException on
         * null, whereas Integer.valueOf(0).equals(...) simply returns false.
         */
        private Integer flagObjective;

        public String getTestName() {
            return testName;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getReferCount() {
            return referCount;
        }

        public String getTestCode() {
            return testCode;
        }

        public String getMakerName() {
            return makerName;
        }

        public String getMakerOrgName() {
            return makerOrgName;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public String getMakeTime() {
            return makeTime;
        }

        public int getSysVersion() {
            return sysVersion;
        }

        public Integer getFlagObjective() {
            return flagObjective;
        }
    }
}
