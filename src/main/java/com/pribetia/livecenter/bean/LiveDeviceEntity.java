/*
 * One device entry allowed to watch a live course: an int type code and a display name.
 */
package com.pribetia.livecenter.bean;

/**
 * 直播课允许观看的设备
 */
public class LiveDeviceEntity {
    //设备类型，30 手机客户端
    private int deviceType;
    private String deviceName;

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
