/*
 * An event carrying the view to anchor a pop-up menu on and the discussion comment the menu acts
 * on; both are fixed at construction.
 */
package com.pribetia.livecenter.bean.event;

import android.view.View;

import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;

/**
 * 回放讨论：在评论旁弹出操作菜单（回复/举报）
 */
public class ShowPopWindowEvent {

    //弹窗锚点
    private View view;
    /**
     * Holds the comment object itself, not a copy, so changes made to it elsewhere show here.
     */
    private LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail;

    public ShowPopWindowEvent(View view, LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail) {
        this.view = view;
        this.discussDetail = discussDetail;
    }

    public View getView() {
        return view;
    }

    public LivePlaybackDiscussListEntity.PlaybackDiscussDetail getDiscussDetail() {
        return discussDetail;
    }
}
