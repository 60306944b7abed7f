/*
 * Hidden overlay that records the latest playback position from timer updates. It appears on a
 * player error and announces itself; on retry it hides and requests a retry at the recorded
 * position. A new data source hides it and resets the position to 0, so a retry never reuses the
 * position of an earlier video.
 */
package com.kk.taurus.avplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.taurus.avplayer.R;
import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * 出错提示层：播放出错时显示并发出 -111（播放页据此停止播放），点"重试"从出错的位置重新播放。
 */
public class ErrorCover extends BaseCover {

    private static final int EVENT_CODE_ERROR_SHOW = -111;

    @BindView(R.id.tv_error_info)
    TextView mInfo;
    @BindView(R.id.tv_retry)
    TextView mRetry;

    private Unbinder unbinder;

    /** 出错时的播放位置（毫秒） */
    private int mErrorPosition;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        // Starts hidden; only onErrorEvent shows it.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            setCoverVisibility(View.GONE);
            mErrorPosition = 0;
        }
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        // Updated on every tick, so after an error it holds the last position reported before
        // playback failed.
        mErrorPosition = curr;
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        mInfo.setText("出错了！");
        mRetry.setText("重试");
        setCoverVisibility(View.VISIBLE);
        // Sent after the cover becomes visible, so the page reacts once the error state is already
        // on screen.
        notifyReceiverEvent(EVENT_CODE_ERROR_SHOW, null);
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_retry) {
            setCoverVisibility(View.GONE);
            Bundle bundle = new Bundle();
            // Position in milliseconds as reported by the timer; it is 0 if no tick arrived after
            // the data source was set.
            bundle.putInt(InterEvent.KEY_POSITION, mErrorPosition);
            notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
        }
    }
}
