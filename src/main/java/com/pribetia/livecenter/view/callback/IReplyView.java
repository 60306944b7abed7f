/*
 * Callback telling the view whether posting a reply succeeded or why it failed.
 */
package com.pribetia.livecenter.view.callback;

/**
 * 回复评论-回调
 */
public interface IReplyView {
    void onReplySuccess();
    void onReplyFail(String msg);
}
