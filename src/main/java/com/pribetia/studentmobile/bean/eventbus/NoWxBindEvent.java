/*
 * The event is fixed at construction and has no setters, so each status change needs a new
 * instance rather than an edit.
 */
package com.pribetia.studentmobile.bean.eventbus;

/**
 * 安全中心读到的微信绑定状态：1 noWxBind，2 existWxBind
 */
public class NoWxBindEvent {
    private String name;
    private int type;

    public NoWxBindEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
