// Replacement for PlayerBase's BaseVideoView (com.kk.taurus.playerbase.widget), written from this app's callers: plays a
// DataSource with android.media.MediaPlayer on a SurfaceView, lays the receiver group's covers over it and sends the
// player events to its listener and receivers, the receivers' requests to its event handler.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.BaseReceiver;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class BaseVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;
    public static final int STATE_END = 7;

    private static final int TIMER_INTERVAL_MS = 1000;

    private final SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private volatile MediaPlayer mPlayer;
    private volatile int mState = STATE_IDLE;
    private DataSource mDataSource;
    private boolean mStartWhenPrepared;
    private int mStartPosition;
    private float mSpeed = 1.0f;

    private OnPlayerEventListener mOnPlayerEventListener;
    private OnVideoViewEventHandler mEventHandler;
    private ReceiverGroup mReceiverGroup;

    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_STARTED || mReceiverGroup == null) {
                return;
            }
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                // The buffer percentage is always 0 in this stub, whereas PlayerBase passes the
                // player's buffered percentage.
                receiver.onTimerUpdate(getCurrentPosition(), getDuration(), 0);
            }
            postDelayed(this, TIMER_INTERVAL_MS);
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
                if (mPlayer != null) {
                    mPlayer.setDisplay(null);
                }
            }
        });
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    /** Replaces the covers laid over the video with the group's. */
    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        if (mReceiverGroup != null) {
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onReceiverUnBind();
                if (receiver instanceof BaseCover) {
                    removeView(((BaseCover) receiver).getView());
                }
            }
            mReceiverGroup.setOnReceiverEventListener(null);
        }
        mReceiverGroup = receiverGroup;
        if (receiverGroup == null) {
            return;
        }
        receiverGroup.setOnReceiverEventListener(new ReceiverGroup.OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                if (mEventHandler != null) {
                    mEventHandler.onAssistHandle(BaseVideoView.this, eventCode, bundle);
                }
            }
        });
        for (BaseReceiver receiver : receiverGroup.getReceivers()) {
            if (receiver instanceof BaseCover) {
                addView(((BaseCover) receiver).getView(),
                        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            receiver.onReceiverBind();
        }
    }

    /** Opens the source; playback begins with start(). */
    public void setDataSource(DataSource dataSource) {
        releasePlayer();
        mDataSource = dataSource;
        mStartWhenPrepared = false;
        mStartPosition = 0;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mState = STATE_PREPARED;
                sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED);
                if (mStartWhenPrepared) {
                    startPrepared();
                }
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mState = STATE_PLAYBACK_COMPLETE;
                sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE);
            }
        });
        mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                sendError("what " + what + ", extra " + extra);
                return true;
            }
        });
        if (mSurfaceHolder != null) {
            mPlayer.setDisplay(mSurfaceHolder);
        }
        try {
            mPlayer.setDataSource(getContext(), Uri.parse(dataSource.getData()));
            mState = STATE_INITIALIZED;
            sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            sendError(String.valueOf(e.getMessage()));
        }
    }

    public void start() {
        start(0);
    }

    /** Starts from msc (ms); a stopped player is prepared again first. */
    public void start(int msc) {
        if (mPlayer == null || mState == STATE_ERROR || mState == STATE_END) {
            return;
        }
        if (mState == STATE_STARTED) {
            return;
        }
        mStartPosition = msc;
        if (mState == STATE_INITIALIZED) {
            mStartWhenPrepared = true;
        } else if (mState == STATE_STOPPED) {
            mStartWhenPrepared = true;
            mState = STATE_INITIALIZED;
            mPlayer.prepareAsync();
        } else {
            startPrepared();
        }
    }

    private void startPrepared() {
        mStartWhenPrepared = false;
        if (mStartPosition > 0) {
            mPlayer.seekTo(mStartPosition);
        }
        mPlayer.start();
        mState = STATE_STARTED;
        applySpeed();
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START);
        startTimer();
    }

    public void pause() {
        if (mState == STATE_STARTED) {
            mPlayer.pause();
            mState = STATE_PAUSED;
            removeCallbacks(mTimer);
            sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE);
        } else if (mState == STATE_INITIALIZED) {
            mStartWhenPrepared = false;
        }
    }

    public void resume() {
        if (mState == STATE_PAUSED) {
            mPlayer.start();
            mState = STATE_STARTED;
            applySpeed();
            sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME);
            startTimer();
        }
    }

    public void seekTo(int msc) {
        if (isInPlaybackState()) {
            mPlayer.seekTo(msc);
        }
    }

    public void stop() {
        if (mState == STATE_INITIALIZED) {
            mStartWhenPrepared = false;
        }
        if (isInPlaybackState()) {
            mPlayer.stop();
            mState = STATE_STOPPED;
            removeCallbacks(mTimer);
            sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP);
        }
    }

    /** Opens the current source again and plays it from msc (ms). */
    public void rePlay(int msc) {
        if (mDataSource != null) {
            setDataSource(mDataSource);
            start(msc);
        }
    }

    /** Stops and releases the player; the view plays nothing until it is given a source again. */
    public void stopPlayback() {
        stop();
        releasePlayer();
        mState = STATE_END;
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY);
    }

    private void releasePlayer() {
        removeCallbacks(mTimer);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mState = STATE_IDLE;
    }

    public boolean isInPlaybackState() {
        int state = mState;
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE;
    }

    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    /** Playback rate, kept for later starts while nothing plays. */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mState == STATE_STARTED) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
            } catch (IllegalStateException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public int getCurrentPosition() {
        MediaPlayer player = mPlayer;
        return player != null && isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        MediaPlayer player = mPlayer;
        return player != null && isInPlaybackState() ? player.getDuration() : 0;
    }

    private void startTimer() {
        removeCallbacks(mTimer);
        post(mTimer);
    }

    private void sendPlayerEvent(int eventCode) {
        Bundle bundle = new Bundle();
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
        if (mReceiverGroup != null) {
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onPlayerEvent(eventCode, bundle);
            }
        }
    }

    /**
     * Errors reach only the receivers here, because this stub has no error listener, unlike
     * PlayerBase's BaseVideoView, which also tells the listener set with setOnErrorEventListener.
     */
    private void sendError(String message) {
        mState = STATE_ERROR;
        removeCallbacks(mTimer);
        if (mReceiverGroup != null) {
            Bundle bundle = new Bundle();
            bundle.putString("string_data", message);
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
            }
        }
    }
}
