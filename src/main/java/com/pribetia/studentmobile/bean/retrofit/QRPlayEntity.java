/*
 * Carries only a success flag and a message; when nothing sets success it stays false, so the
 * result reads as failed.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 二维码投屏播放（/qr2url）的结果，只用到状态
 */
public class QRPlayEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
