/*
 * Wraps a reply about the student's points together with its status fields; the payload sits in
 * the nested DataBean and is read through getData().
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * Points of the student: sign-on flag of the day, current points and rank name.
 */
public class PointsEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null when no payload was set, so getData().getRankName() throws NullPointerException unless
     * a caller checks it first.
     */
    private DataBean data;

    public static class DataBean {
        /**
         * Stays 0 when unset, the same value a caller would see for a real 0.
         */
        private int flagSignon;
        /**
         * A String rather than a number, so arithmetic needs parsing first; Integer.parseInt
         * throws NumberFormatException for null or for text that is not a whole number.
         */
        private String currentPoints;
        private String rankName;


        public int getFlagSignon() {
            return flagSignon;
        }

        public void setFlagSignon(int flagSignon) {
            this.flagSignon = flagSignon;
        }

        public String getCurrentPoints() {
            return currentPoints;
        }

        public void setCurrentPoints(String currentPoints) {
            this.currentPoints = currentPoints;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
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
