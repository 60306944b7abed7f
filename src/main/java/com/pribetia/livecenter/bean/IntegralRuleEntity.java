/*
 * Holds a points-rule reply, keeping only a success flag and a business message.
 */
package com.pribetia.livecenter.bean;

/**
 * 积分规则
 */
public class IntegralRuleEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
