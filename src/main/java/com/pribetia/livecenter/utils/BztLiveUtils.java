/*
 * Decides from its allowed device list whether a live course may be watched in the phone app.
 */
package com.pribetia.livecenter.utils;

import com.pribetia.livecenter.bean.LiveDeviceEntity;

import java.util.List;

/**
 * 直播通用判断
 */
public class BztLiveUtils {

    /**
     * 手机客户端的设备类型
     */
    public static final int DEVICE_TYPE_APP = 30;

    /**
     * 直播课是否允许在手机客户端观看：未限定设备，或限定设备中有手机客户端
     */
    public static boolean isAppLiveAvailable(List<LiveDeviceEntity> liveDeviceEntities) {
        // No restriction means the course is allowed. Otherwise any non-null entry of type 30
        // allows it, so types [10, 30] give true and [10] gives false.
        if (liveDeviceEntities == null || liveDeviceEntities.isEmpty()) {
            return true;
        }
        for (LiveDeviceEntity entity : liveDeviceEntities) {
            if (entity != null && entity.getDeviceType() == DEVICE_TYPE_APP) {
                return true;
            }
        }
        return false;
    }
}
