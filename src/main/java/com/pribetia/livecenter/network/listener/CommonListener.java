package com.pribetia.livecenter.network.listener;

/**
 * Result callback; onFail carries only a numeric error code, never a message.
 */
public interface CommonListener<T> {
    /**
     * 成功
     * @param bean
     */
    void onSuccess(T bean);

    /**
     * 失败
     * @param errorCode
     */
    void onFail(int errorCode);
}
