/*
 * Carries the number of unwatched recordings inside a detail object.
 */
package com.pribetia.livecenter.bean;

/**
 * 未观看的录播数
 */
public class MyNotViewRecordEntity {
    private boolean success;
    private String bizMsg;
    private MyNotViewRecordDetail data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public MyNotViewRecordDetail getData() {
        return data;
    }

    public static class MyNotViewRecordDetail {
        private int unViewNum;

        /**
         * An int defaulting to 0, so a missing count and a real zero look the same.
         */
        public int getUnViewNum() {
            return unViewNum;
        }
    }
}
