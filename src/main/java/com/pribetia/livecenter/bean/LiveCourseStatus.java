/*
 * Carries a live course's status code inside a detail object, beside the usual success flag and
 * message.
 */
package com.pribetia.livecenter.bean;

/**
 * 直播课状态
 */
public class LiveCourseStatus {
    private boolean success;
    private String bizMsg;
    private LiveCourseStatusDetail data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public LiveCourseStatusDetail getData() {
        return data;
    }

    public static class LiveCourseStatusDetail {
        //20未开播 25/30直播中 50已结束
        private int liveCourseStatus;

        /**
         * An int, so an absent value reads as 0, which matches none of the listed codes.
         */
        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }
    }
}
