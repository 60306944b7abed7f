/*
 * Process-wide holder of one video view and its current data source. play creates the view and its
 * cover group on first use, moves the view into the given container, and starts a new source if
 * one is passed. destroy stops and detaches the view and clears both fields, so the next play
 * builds a fresh view. Passing null to play moves the view and keeps the current playback.
 */
package com.kk.taurus.avplayer.play;

import android.content.Context;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * 页面间共用的播放器：同一个视频在 A、B 两页间切换时，把同一个播放画面移到新页面的容器里继续播放。
 */
public class ShareAnimationPlayer {

    private static final ShareAnimationPlayer INSTANCE = new ShareAnimationPlayer();

    private BaseVideoView mVideoView;

    private DataSource mDataSource;

    public static ShareAnimationPlayer get() {
        return INSTANCE;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public boolean isInPlaybackState() {
        // False before the first play and after destroy, as well as whenever the view reports no
        // playback state.
        return mVideoView != null && mVideoView.isInPlaybackState();
    }

    /**
     * 把播放画面放进 container；dataSource 不为 null 时从头播放它，为 null 时继续当前的播放
     */
    public void play(ViewGroup container, DataSource dataSource) {
        if (mVideoView == null) {
            // 播放画面会在页面间移动，所以用 Application 的 Context，不持有某个页面
            Context context = container.getContext().getApplicationContext();
            mVideoView = new BaseVideoView(context);
            mVideoView.setReceiverGroup(ReceiverGroupManager.get().getReceiverGroup(context, null));
        }
        // The view is moved only when the container differs, so a view already in place is not
        // removed and added again. It must leave its old parent first, because addView rejects a
        // view that already has one.
        ViewGroup parent = (ViewGroup) mVideoView.getParent();
        if (parent != container) {
            if (parent != null) {
                parent.removeView(mVideoView);
            }
            container.addView(mVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The source is stored only when it is actually started, so getDataSource returns the last
        // video started.
        if (dataSource != null) {
            mDataSource = dataSource;
            mVideoView.setDataSource(dataSource);
            mVideoView.start();
        }
    }

    /**
     * 停止播放并释放播放器
     */
    public void destroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            // The cover group is cleared before the view is detached and dropped.
            mVideoView.setReceiverGroup(null);
            ViewGroup parent = (ViewGroup) mVideoView.getParent();
            if (parent != null) {
                parent.removeView(mVideoView);
            }
            mVideoView = null;
        }
        mDataSource = null;
    }
}
