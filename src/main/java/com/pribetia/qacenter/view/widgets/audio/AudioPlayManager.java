/*
 * Plays one audio source at a time through a single shared MediaPlayer and reports its life cycle
 * to one registered callback. Each play call pauses and releases what was playing, builds a new
 * player and prepares it asynchronously. Once prepared, the player seeks to the requested offset
 * and starts, and a one-second RxJava ticker sends the current position to the callback on the
 * main thread. The player, the callback and the ticker subscription are shared fields that stop
 * clears, so seekTo and pause only reach a player after play has created one.
 */
package com.pribetia.qacenter.view.widgets.audio;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AudioPlayManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AudioPlayManager INSTANCE;

    private AudioPlayManager() {
    }

    public static AudioPlayManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AudioPlayManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the outer check and taking the lock.
                if (INSTANCE == null) {
                    INSTANCE = new AudioPlayManager();
                }
            }
        }
        return INSTANCE;
    }

    private MediaPlayer player;
    private AudioPlayCallback audioPlayCallback;
    private Subscription progressSubscription;

    public void play(String path, AudioPlayCallback callback) {
        play(path, 0, callback);
    }

    /**
     * msec is the offset in milliseconds where playback begins once preparation finishes;
     * AudioView passes its saved position so a paused clip resumes where it stopped.
     */
    public void play(String path, final int msec, AudioPlayCallback audioPlayCallback) {
        // Pausing first sends onPause to the previous callback, so a different view that owned
        // playback resets its button and keeps its own saved position before its callback is
        // replaced below.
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
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(0);
                    if (AudioPlayManager.this.audioPlayCallback != null) {
                        AudioPlayManager.this.audioPlayCallback.onComplete();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    if (AudioPlayManager.this.audioPlayCallback != null) {
                        AudioPlayManager.this.audioPlayCallback.onError();
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener for it.
                    return true;
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(msec);
                    mediaPlayer.start();
                    if (AudioPlayManager.this.audioPlayCallback != null) {
                        AudioPlayManager.this.audioPlayCallback.onStart(mediaPlayer.getDuration());
                    }
                    // Emits at once and then every second, and observeOn delivers ticks on the
                    // main thread so the callback can touch views. Both filters read the player
                    // field at each tick rather than the prepared instance, so ticks are dropped
                    // while paused or after stop nulls the field, and none pass once the position
                    // reaches the duration.
                    progressSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long aLong) {
                                    return player != null && player.isPlaying();
                                }
                            })
                            .filter(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long aLong) {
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
                                        AudioPlayManager.this.audioPlayCallback.onProgressUpdate(player.getCurrentPosition());
                                    }
                                }
                            });
                }
            });
            // The prepared listener does the start, so play returns before any audio is heard.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // setDataSource failed: the callback hears onError first and then onStop from stop,
            // which also releases the unprepared player.
            if (audioPlayCallback != null) {
                audioPlayCallback.onError();
            }
            stop();
        }
    }

    public void seekTo(int msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    public void pause() {
        // isPlaying skips a player that is still preparing or already paused; onPause is reported
        // either way.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        if (audioPlayCallback != null) {
            audioPlayCallback.onPause();
        }
    }

    /**
     * Nulling the field after release means later seekTo or pause calls touch no player, while
     * pause still reports onPause.
     */
    public void stop() {
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (audioPlayCallback != null) {
            audioPlayCallback.onStop();
        }
    }


    public interface AudioPlayCallback {
        //播放完成时触发
        void onComplete();

        void onError();

        void onStart(int duration);

        void onPause();

        void onStop();

        void onProgressUpdate(int currentMs);
    }
}
