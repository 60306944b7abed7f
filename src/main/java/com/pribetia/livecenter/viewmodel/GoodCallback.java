package com.pribetia.livecenter.viewmodel;

/**
 * <p/>
 * 点赞回调
 */
public interface GoodCallback {
    /**
     * 点赞成功
     */
    void onGood();

    /**
     * 取消点赞成功
     */
    void onGoodCancel();
}
