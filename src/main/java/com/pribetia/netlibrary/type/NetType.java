package com.pribetia.netlibrary.type;

/**
 * ordinal() follows this declaration order, so reordering the constants changes it.
 */
public enum  NetType {
    AUTO,   // 自动
    WIFI,   // WIFI
    CMNET,
    CMWAP,
    NONE    // 当前无网络连接

}
