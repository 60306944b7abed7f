/*
 * A mutable reply bean: success and bizMsg report the check, and bizCode is a separate code.
 * startTime sits at the top level with no data wrapper and is a raw string, so a caller must parse
 * it before doing any time arithmetic.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * Reply of the self-test check: status and the start time of the test.
 */
public class CheckEvaluatingEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private String startTime;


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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
