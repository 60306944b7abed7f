/*
 * Callback for a request that returns typed data on success, or fails with or without a message.
 */
package com.pribetia.livecenter.network.listener;

public interface OnCommonRetrofitListener<T> {
    void onSuccess(T data);

    void onFail();

    void onFail(String msg);
}
