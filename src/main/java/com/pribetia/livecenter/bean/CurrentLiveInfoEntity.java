/*
 * Models the current-live response for a student: bizCode, bizMsg and success describe the call's
 * outcome, and data carries a CurrentLiveInfoDetail with live counts, times, course identity and
 * speaker details. Every member is a plain field with a getter and setter; nothing validates,
 * parses or derives values, so absent values stay null, 0 or false.
 */
package com.pribetia.livecenter.bean;

/**
 * 学生-当前直播课程列表
 */
public class CurrentLiveInfoEntity {

    private String bizCode;
    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    private String bizMsg;
    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    /**
     * Primitive, so an unset flag reads false and can't be told apart from an explicit false.
     */
    private boolean success;
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Null until set; check it before reading any detail field.
     */
    private CurrentLiveInfoDetail data;
    public CurrentLiveInfoDetail getData() {
        return data;
    }

    public void setData(CurrentLiveInfoDetail data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so building one directly in Java needs an enclosing
     * CurrentLiveInfoEntity instance, e.g. outer.new CurrentLiveInfoDetail().
     */
    public class CurrentLiveInfoDetail {

        /**
         * The counts are independent ints; nothing here keeps nowLiveNum, soonLiveNum and livedNum
         * consistent with totalNum.
         */
        private int totalNum;
        private int nowLiveNum;
        private int soonLiveNum;
        /**
         * Times are kept as strings and never parsed here, so comparing or formatting them needs
         * parsing elsewhere.
         */
        private String beginTime;
        private String endTime;
        /**
         * Kept as raw text; no method in this class parses it.
         */
        private String liveCourseJson;
        /**
         * Stored as a plain int with no range check; an unset status reads 0.
         */
        private int liveCourseStatus;
        private String liveCourseName;
        private String liveCourseCode;
        private int livedNum;
        /**
         * Holds whatever image string was assigned; nothing here checks that it is a usable path
         * or address.
         */
        private String avatarsImg;
        private String speakerName;

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        /**
         * livedNum's getter and setter sit apart from the other counts but work the same way: they
         * store and return the int unchanged.
         */
        public int getLivedNum() {
            return livedNum;
        }

        public void setLivedNum(int livedNum) {
            this.livedNum = livedNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getNowLiveNum() {
            return nowLiveNum;
        }

        public void setNowLiveNum(int nowLiveNum) {
            this.nowLiveNum = nowLiveNum;
        }

        public int getSoonLiveNum() {
            return soonLiveNum;
        }

        public void setSoonLiveNum(int soonLiveNum) {
            this.soonLiveNum = soonLiveNum;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }

        public void setLiveCourseStatus(int liveCourseStatus) {
            this.liveCourseStatus = liveCourseStatus;
        }

        /**
         * Returns the stored string unchanged; the caller must turn it into objects.
         */
        public String getLiveCourseJson() {
            return liveCourseJson;
        }

        public void setLiveCourseJson(String liveCourseJson) {
            this.liveCourseJson = liveCourseJson;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public void setLiveCourseName(String liveCourseName) {
            this.liveCourseName = liveCourseName;
        }

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public void setLiveCourseCode(String liveCourseCode) {
            this.liveCourseCode = liveCourseCode;
        }
    }
}
