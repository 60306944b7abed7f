/*
 * Event object wrapping one integer message code, read back by getMsg.
 */
package com.pribetia.studentmobile.bean.eventbus;

public class EventBusClass {
    private int mMsg;
    public EventBusClass(int msg){
        this.mMsg=msg;
    }
    public int getMsg(){
        return mMsg;
    }
}
