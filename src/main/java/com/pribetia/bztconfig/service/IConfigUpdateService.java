/*
 * Contract for refreshing the server configuration, reporting its start and end through a
 * callback.
 */
package com.pribetia.bztconfig.service;

/**
 * 服务器配置文件更新服务
 */
public interface IConfigUpdateService {

    void updateServerConfig(ConfigUpdateCallback callback);

    /**
     * 回调在工作线程中执行
     */
    interface ConfigUpdateCallback {
        void onStart();

        void onFinish();
    }
}
