/*
 * Holds the reply to a playback token request as just a success flag and a business message.
 */
package com.pribetia.livecenter.bean;

/**
 * 百家云回放token
 */
public class BJPlaybackTokenEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
