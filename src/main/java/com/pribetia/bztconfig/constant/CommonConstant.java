/*
 * Constants for the configuration module: server types, device types and the device type of this
 * app.
 */
package com.pribetia.bztconfig.constant;

/**
 * 配置模块公共常量
 */
public final class CommonConstant {

    /**
     * 服务器类型：基地、分校、城市
     */
    public enum ServerType {
        BASE, BRANCH, CITY
    }

    /**
     * 设备类型，决定下载哪一套H5资源包
     */
    public enum DeviceType {
        APAD_STUDENT, APAD_TEACHER, APHONE_STUDENT, APHONE_TEACHER
    }

    /**
     * 当前应用为手机学生端
     */
    public static DeviceType DEVICE_TYPE = DeviceType.APHONE_STUDENT;

    /**
     * Private, so the class only holds constants and cannot be instantiated.
     */
    private CommonConstant() {
    }
}
