/*
 * Event object that carries one message string, given at construction and read back by getMsg.
 */
package com.pribetia.studentmobile.bean.eventbus;

public final class ApkUpdateFinishEvent {
    String msg;
    public ApkUpdateFinishEvent(String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }
}
