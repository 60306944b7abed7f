/*
 * Holds the result of checking recorded-lesson viewing for points, as a success flag and a
 * message.
 */
package com.pribetia.livecenter.bean;

/**
 * 观看录播积分检查结果
 */
public class CheckLiveCourseRecordEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
