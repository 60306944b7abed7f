package com.pribetia.livecenter.network.listener;

/**
 * Three outcomes; onContinue signals that more data remains to be downloaded.
 */
public interface OnCloudUpdateListener<T> {
    /**
     * 获取数据成功
     *
     * @param data 数据
     */
    void onSuccess(T data);

    /**
     * 获取数据失败
     */
    void onFail();

    /**
     * 需要继续下载数据
     */
    void onContinue();
}
