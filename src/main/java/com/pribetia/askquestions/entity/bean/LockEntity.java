/*
 * Result of a lock request, holding only a success flag and a message; there is no lock id or
 * holder.
 */
package com.pribetia.askquestions.entity.bean;

/**
 * 答疑锁（排班答疑时同一问题同一时间只允许一人回答）
 */
public class LockEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }
}
