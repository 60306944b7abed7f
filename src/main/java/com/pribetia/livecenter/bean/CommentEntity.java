/*
 * Holds a submitted evaluation's result: success flag, message, and a data object carrying the new
 * average score.
 */
package com.pribetia.livecenter.bean;

/**
 * 评价结果
 */
public class CommentEntity {
    private boolean success;
    private String bizMsg;
    private CommentDetail data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public CommentDetail getData() {
        return data;
    }

    /**
     * Its only value is the recalculated average score, stored as a float.
     */
    public static class CommentDetail {
        //评价后的平均分
        private float avgScore;

        public float getAvgScore() {
            return avgScore;
        }
    }
}
