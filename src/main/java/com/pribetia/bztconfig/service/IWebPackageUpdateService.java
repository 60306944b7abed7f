/*
 * Declares one H5 resource package update operation, which reports its progress through the
 * callback's onStart and onFinish.
 */
package com.pribetia.bztconfig.service;

/**
 * H5资源包更新服务
 */
public interface IWebPackageUpdateService {

    void updateWebPackage(WebPackageUpdateCallback callback);

    /**
     * 回调在工作线程中执行
     */
    interface WebPackageUpdateCallback {
        void onStart();

        void onFinish();
    }
}
