/*
 * Plays one audio file at a time through a single shared MediaPlayer and reports its lifecycle to
 * one callback. play tears down any earlier player and ticker, prepares the new source
 * asynchronously, then on prepare seeks to the requested offset, starts, reports the duration and
 * runs a one-second progress ticker on the main thread. pause, seekTo and stop act on whichever
 * player is current, and stop releases it. The callback field is shared state: each play replaces
 * it, so only the most recent caller receives events.
 */
package com.pribetia.widgets.audio;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 文件名: AudioPlayManager
 * 功 能: 语音多媒体播放管理类,单例模式
 */

public class AudioPlayManager {

    /**
     * Current player; null before the first play and after stop, and released and replaced on
     * every play.
     */
    private MediaPlayer player;
    /**
     * Receives every event; because play swaps it, a view that started earlier stops hearing about
     * playback once another caller plays.
     */
    private  AudioPlayCallback audioPlayCallback;
    /**
     * Progress ticker created in onPrepared; cancelled at the start of each play and in stop so
     * ticks never outlive their player.
     */
    private Subscription progressSubscription;
    /**
     * volatile so the double-checked lock in getInstance never publishes a half-built instance.
     */
    private static volatile AudioPlayManager INSTANCE = null;

    private AudioPlayManager() {
    }

    public static  AudioPlayManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AudioPlayManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AudioPlayManager();
                }
            }
        }
        return INSTANCE;
    }

    public void play(String audioPath, AudioPlayCallback callback) {
         play(audioPath, 0 , callback);
    }

    /**
     * msec is the start offset in milliseconds, applied only once the source is prepared.
     */
    public void play(String audioPath, final int msec, AudioPlayCallback audioPlayCallback) {
        // Runs before the callback is replaced, so the previous caller gets onPause and can reset
        // its play button when another audio takes over.
        pause();
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }
        if (player != null) {
            player.release();
        }
        this.audioPlayCallback = audioPlayCallback;
        player = new MediaPlayer();
        try {
            player.setDataSource(audioPath);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Rewinds so that a later start on this player begins at the beginning.
                    mp.seekTo(0);
                    if (AudioPlayManager.this.audioPlayCallback != null) {
                        AudioPlayManager.this.audioPlayCallback.onComplete();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (AudioPlayManager.this.audioPlayCallback != null) {
                        AudioPlayManager.this.audioPlayCallback.onError();
                    }
                    return true;//设为true, 表示不调用OnCompletionListener
                }
            });

            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // For example, play(path, 15000, cb) begins 15 seconds in; 0 starts from the
                    // beginning.
                    mp.seekTo(msec);
                    mp.start();

                    if (AudioPlayManager.this.audioPlayCallback != null) {
                        AudioPlayManager.this.audioPlayCallback.onStart(mp.getDuration());
                    }

                    // First tick fires immediately, then every 1000 ms; observeOn moves delivery
                    // to the main thread so callbacks can touch views.
                    progressSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long aLong) {
                                    // Ticks are dropped while paused, so the listener sees no
                                    // progress until playback resumes.
                                    return player != null && player.isPlaying();
                                }
                            })
                            .filter(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long aLong) {
                                    // Also drops ticks once the position has reached the duration.
                                    return player != null && player.getCurrentPosition() < player.getDuration();
                                }
                            })
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onCompleted() {
                                    if (player != null) {
                                        player.seekTo(0);
                                    }
                                    if (AudioPlayManager.this.audioPlayCallback != null) {
                                        AudioPlayManager.this.audioPlayCallback.onComplete();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (AudioPlayManager.this.audioPlayCallback != null) {
                                        AudioPlayManager.this.audioPlayCallback.onError();
                                    }
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    if (AudioPlayManager.this.audioPlayCallback != null && player != null) {
                                        // Position in milliseconds, the same unit as the duration
                                        // passed to onStart.
                                        AudioPlayManager.this.audioPlayCallback.onProgressUpdate(player.getCurrentPosition());
                                    }
                                }
                            });
                }
            });
            // Returns at once; the listeners set above fire later, so no playback or ticker exists
            // when play returns.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            if (this.audioPlayCallback != null) {
                this.audioPlayCallback.onError();
            }
            // Releases the player that failed to load, so the callback sees onError followed by
            // onStop.
            stop();
        }
    }

    public void seekTo(int msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    /**
     * onPause is reported even when nothing was playing or no player exists.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        if (this.audioPlayCallback != null) {
            this.audioPlayCallback.onPause();
        }
    }

    public void stop() {
        // The ticker is cancelled before the player is released and nulled.
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (this.audioPlayCallback != null) {
            this.audioPlayCallback.onStop();
        }
    }

    /**
     * 回调接口
     */
    public interface AudioPlayCallback {
        /**
         * duration is in milliseconds, as MediaPlayer.getDuration reports it.
         */
        void onStart(int duration);
        void onProgressUpdate(int position);
        void onPause();
        void onStop();
        void onComplete();
        void onError();
    }
}
