/*
 * Wraps one boolean set at construction and read back through getBoolean, so a single flag can
 * travel as an event object; no setter exists, so the value never changes after construction.
 */
package com.pribetia.studentmobile.bean;

/**
 * 通过EventBus传自定义boolean值的类
 */
public class CommonBoolEventBus {

    /**
     * Only the constructor writes this field.
     */
    private boolean aBoolean;

    /**
     * 构造方法中传的值
     */
    public CommonBoolEventBus(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    /**
     * 接收方拿到所传的值
     */
    public boolean getBoolean() {
        return aBoolean;
    }

}
