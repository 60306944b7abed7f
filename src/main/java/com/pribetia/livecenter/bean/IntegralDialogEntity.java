/*
 * Holds the points earned for watching a recording: success flag, message, and a data object with
 * an integer point count.
 */
package com.pribetia.livecenter.bean;

/**
 * 观看录播获得积分
 */
public class IntegralDialogEntity {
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

    /**
     * points stays 0 when the field is absent, since int fields default to zero.
     */
    public static class PointsDetail {
        private int points;

        public int getPoints() {
            return points;
        }
    }
}
