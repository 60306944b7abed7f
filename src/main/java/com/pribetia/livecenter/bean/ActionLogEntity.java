/*
 * Three package-private fields and no methods: bizCode, bizMsg and a success flag.
 */
package com.pribetia.livecenter.bean;

public class ActionLogEntity {
    String bizCode;
    String bizMsg;
    boolean success;//是否上报成功
}
