package com.pribetia.netlibrary.listener;

import com.pribetia.netlibrary.type.NetType;

/**
 * 网络状态回调接口
 * 网络状态变化回调
 */

public interface NetChangeObserver {

    // 网络连接回调
    void onConnect(NetType type);

    // 接收到的网络状态均为无网络
    void onDisConnect();

}
