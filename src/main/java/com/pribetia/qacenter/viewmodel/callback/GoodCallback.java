package com.pribetia.qacenter.viewmodel.callback;

/**
 * @Title: GoodCallback.java
 * @Package com.pribetia.qacenter.viewmodel.callback
 * @Description: 回调接口 点赞/取消点赞
 */
public interface GoodCallback {

    /**
     * Called only after the server confirms the change; failures show a toast instead.
     */
    void onGood();

    void onGoodCancel();
}
