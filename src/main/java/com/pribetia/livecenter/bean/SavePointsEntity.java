/*
 * Result of saving points; the awarded amount sits inside a detail object reached by getData().
 */
package com.pribetia.livecenter.bean;

/**
 * 积分保存结果
 */
public class SavePointsEntity {
    private boolean success;
    private String bizMsg;
    private PointsDetail data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public PointsDetail getData() {
        return data;
    }

    public static class PointsDetail {
        //本次获得的积分
        private int points;

        /**
         * Returns 0 both when no points were awarded and when the field is missing.
         */
        public int getPoints() {
            return points;
        }
    }
}
