/*
 * A compound view that plays one audio recording, with a play/pause button, a seek bar, elapsed
 * and total time labels, and a delete button. The caller picks one init overload (local File,
 * path, path with guid, ObjectIdFile, or a server JSON record); each creates a MediaPlayer, stores
 * pos and the listener, wires the prepared, completion and error callbacks and starts asynchronous
 * preparation. Only after onPrepared does the play button get a click handler. play() toggles
 * start/pause, posts an AudioPlaybackEvent so views with another pos pause, and polls the position
 * once a second for the seek bar. Deletion asks for confirmation and posts a DeleteAudioEvent;
 * detaching releases the player.
 */
package com.pribetia.askquestions.views.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.R2;
import com.pribetia.askquestions.common.Constants;
import com.pribetia.studentmobile.common.NetworkUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.askquestions.entity.AudioPlaybackEvent;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.common.ObjectIdFile;
import com.pribetia.common.event.DeleteAudioEvent;
import com.pribetia.utils.CommonUtils;
import com.vincent.filepicker.common.FileProviderUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AudioView extends FrameLayout {

    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.sb_voice_play_progres)
    AppCompatSeekBar sbVoicePlayProgres;
    @BindView(R2.id.tv_voice_play_time)
    TextView tvVoicePlayTime;
    @BindView(R2.id.tv_voice_total_time)
    TextView tvVoiceTotalTime;
    @BindView(R2.id.iv_voice_play)
    ImageView ivVoicePlay;
    @BindView(R2.id.tv_shadow)
    TextView tvShadow;


    /**
     * Each init overload creates a new player, except the guid overload with an empty path. It
     * becomes null after detach or after the delete path of the File and JSON overloads, which is
     * why pause() checks for null.
     */
    MediaPlayer player;

    /**
     * Mirrors the play state for the UI; the toggles in play() and pause() decide from
     * player.isPlaying() rather than from this flag.
     */
    boolean isPlaying = false;
    public static final int TYPE_PLAY = 0;
    public static final int TYPE_PAUSE = 1;
    /**
     * Becomes true only in onPrepared and is never set back to false, so play() does nothing until
     * the first preparation finishes.
     */
    boolean canPlay = false;
    /**
     * Decides whether the mobile-data prompt applies: only a non-empty value starting with "http"
     * triggers it. reset() clears it, which also turns the prompt off.
     */
    private String audioPath;
    OnPlayListener listener;
    /**
     * Index of this recording, sent in AudioPlaybackEvent, DeleteAudioEvent and listener
     * callbacks, and compared in onAudioPlaybackEvent.
     */
    int pos;
    /**
     * Becomes true once the user confirms playback over mobile data, so later taps play without
     * asking; init() and reset() clear it.
     */
    private boolean hasPromptMobileData = false;
    final View root;
    /**
     * The once-per-second position poller. It is cancelled before a new one starts and on detach,
     * so a view runs at most one poller.
     */
    private Subscription progressSubscription;


    public AudioView(@NonNull Context context) {
        this(context, null);
    }

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation and view binding must come before ivVoicePlay is touched, because the bound fields
     * are null until ButterKnife.bind runs.
     */
    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a parent and attachToRoot true, inflate returns the parent itself, so root is this
        // view and root.setVisibility goes through the override below.
        root = LayoutInflater.from(context).inflate(R.layout.asks_item_view_audio, this, true);
        ButterKnife.bind(this, root);
        ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_play);
        // The view stays registered while attached to a window, so every attached AudioView instance
        // receives every AudioPlaybackEvent.
        EventBus.getDefault().register(this); // 注册音频正在播放 EventBus
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered, and EventBus rejects a second registration of the
        // same subscriber, so this only re-registers after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After this the player is null and the poller is stopped, so the view cannot play again
        // until one of the init overloads runs again.
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }
        if (null != player) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * 隐藏 删除按钮 ，默认是显示的
     *
     * @param isHide
     */
    public void hideDeleteBtn(boolean isHide) {
        if (isHide) {
            ivClose.setVisibility(GONE);
        } else {
            ivClose.setVisibility(VISIBLE);
        }
    }


    /**
     * Must run after the player exists and before prepareAsync, so the prepared callback is in
     * place when preparation finishes.
     */
    private void init() {
        hasPromptMobileData = false;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                tvVoiceTotalTime.setText(CommonUtils.convertAudioTime(mp.getDuration()));
                // Duration is in milliseconds, so seek-bar units are milliseconds too: a 65000 ms
                // clip gets max 65000, and the poller's progress values use the same scale.
                sbVoicePlayProgres.setMax(mp.getDuration());
                canPlay = true;
                tvVoicePlayTime.setText("00:00");
                sbVoicePlayProgres.setProgress(0);
                player.seekTo(0);
                ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_play);
                // The play handler is attached only here, so taps before preparation finishes do
                // nothing.
                ivVoicePlay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt is shown only when it has not been confirmed yet, the device
                        // is on mobile data, and the path is remote. A local path such as
                        // "/storage/a.amr" goes straight to play().
                        if(!hasPromptMobileData && NetworkUtils.isMobileConnected(getContext())
                            && !TextUtils.isEmpty(audioPath) && audioPath.startsWith("http")){
                            new MaterialDialog.Builder(getContext())
                                    .content("你正在使用数据流量，是否继续播放？")
                                    .negativeText("取消")
                                    .positiveText("继续播放")
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // Cancelling leaves hasPromptMobileData false, so the
                                            // next tap asks again.
                                            dialog.dismiss();
                                        }
                                    })
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // The flag is set before play() so that every later
                                            // tap, including pause taps, skips the dialog.
                                            hasPromptMobileData = true;
                                            play();
                                        }
                                    }).show();
                        }else{
                            play();
                        }
                    }
                });
                sbVoicePlayProgres.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags seek the player. The poller's setProgress calls arrive
                        // with fromUser false, so they do not seek back into the player every
                        // second.
                        if (fromUser) {
                            player.seekTo(progress);
                            tvVoicePlayTime.setText(CommonUtils.convertAudioTime(player.getCurrentPosition()));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

            }
        });

    }

    private void play() {
        if (canPlay) {
            // A second tap while playing pauses. The poller keeps running, but its first filter
            // drops ticks until playback resumes.
            if (player.isPlaying()) {
                isPlaying = false;
                ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_play);
                if (player.isPlaying()) {
                    player.pause();
                }
            } else {
                isPlaying = true;
                // The listener hears about the start before the player starts, and the EventBus
                // broadcast follows right after.
                if (listener != null) {
                    listener.notify(pos, true);
                }
                player.start();
                // Every registered AudioView receives this; those with a different pos pause,
                // while this view ignores it because the pos matches.
                EventBus.getDefault().post(new AudioPlaybackEvent(pos));
                ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_pause);
                // Resuming after a pause creates a new poller, so the old one is cancelled first
                // to avoid two pollers updating the same widgets.
                if (progressSubscription != null) {
                    progressSubscription.unsubscribe();
                }
                // RxJava's interval emits on a background scheduler starting at once, so both
                // filters query the player off the main thread; only observeOn moves the UI
                // updates to the main thread.
                progressSubscription = Observable
                        .interval(0, 1000, TimeUnit.MILLISECONDS)
                        .filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                // While paused, ticks are dropped, but the subscription stays
                                // alive.
                                return player.isPlaying();
                            }
                        })
                        .filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                // Skips ticks at or past the end, so the bar is not pushed to the
                                // duration just before the completion listener rewinds it.
                                return player.getCurrentPosition() < player.getDuration();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onCompleted() {
                                player.seekTo(0);
                                tvVoicePlayTime.setText("00:00");
                                sbVoicePlayProgres.setProgress(0);
                                isPlaying = false;
                                ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_play);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Position and progress share the millisecond scale: at 12000 ms
                                // into a 65000 ms clip, the bar sits at 12000 of 65000.
                                tvVoicePlayTime.setText(CommonUtils.convertAudioTime(player.getCurrentPosition()));
                                sbVoicePlayProgres.setProgress(player.getCurrentPosition());
                            }
                        });
            }
        }
    }


    /**
     * 外界传递进来的 pause 方法
     */
    public void pause() {
        // Null-safe and does nothing unless audio is playing. Unlike completion, it does not
        // notify the listener, and it leaves the poller running.
        if (player != null && player.isPlaying()) {
            player.pause();
            isPlaying = false;
            ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_play);
        }
    }

    /**
     * 在 AudioView 类中监听 AudioPlaybackEvent 是 正在播放录音，当前录音状态是否正在播放
     *
     * @param event AudioPlaybackEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlaybackEvent(AudioPlaybackEvent event) {
        //如果不是当前正在播放的录音，暂停
        if (event.position != pos) {
            // Runs on the main thread per the subscription. A view whose pos equals the event's
            // keeps playing, so two views given the same pos do not pause each other.
            pause();
        }
    }


    /**
     * 播放本地音频文件
     *
     * @param file     本地音频文件
     * @param listener 播放回调
     */
    public void init(final int pos, @NonNull File file, final OnPlayListener listener) {
        // The player must exist before init() because init() installs the prepared listener on it.
        player = new MediaPlayer();
        this.listener = listener;
        this.pos = pos;
        init();
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                new MaterialDialog.Builder(getContext())
                        .title("你确定删除此条录音？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // This delete path hides the view, releases the player and posts
                                // the event by pos. The released player is then set to null.
                                root.setVisibility(GONE);
                                // root is this view, so the line above already went through
                                // setVisibility and reset(); after release the player is null and
                                // playback needs a new init.
                                reset();
                                if (player != null) {
                                    player.stop();
                                    player.release();
                                    player = null;
                                }
                                EventBus.getDefault().post(new DeleteAudioEvent(pos));
                            }
                        })
                        .show();
            }
        });

        // A local file path normally does not start with "http", so this overload plays without
        // the mobile-data prompt.
        audioPath = file.getPath();
        try {
            // The file is handed to the player as a content URI built by FileProviderUtils, not as
            // a raw path.
            player.setDataSource(getContext(), FileProviderUtils.getUriForFile(getContext(), file));
            // On completion the player is rewound to 0 and the UI returns to the start state, so
            // the next tap replays from the beginning; the listener hears that playback stopped.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.seekTo(0);
                    tvVoicePlayTime.setText("00:00");
                    sbVoicePlayProgres.setProgress(0);
                    isPlaying = false;
                    if (listener != null) listener.notify(pos, false);
                    ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_play);
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener; the user sees a toast and the listener is told playback
            // stopped.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.shortToast(getContext(), "音频出错了");
                    if (listener != null) listener.notify(pos, false);
                    return true;
                }
            });
            // Returns at once; onPrepared later fills in the duration and enables the play button.
            player.prepareAsync();
        } catch (IOException e) {
            // If setDataSource fails, prepareAsync is skipped, onPrepared never runs and the play
            // button stays without a handler.
            e.printStackTrace();
        }
    }

    public void init(final int pos, @NonNull String filePath, boolean showDeleteBtn, final OnPlayListener listener) {
        this.audioPath = filePath;
        player = new MediaPlayer();
        this.listener = listener;
        this.pos = pos;
        // The delete button is shown by default, so it is only hidden here, never re-shown.
        if (!showDeleteBtn) ivClose.setVisibility(GONE);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                new MaterialDialog.Builder(getContext())
                        .title("你确定删除此条录音？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Unlike the File overload, the view stays visible and the player
                                // is kept; it is stopped and reset only if it is playing. The
                                // event carries both the path and pos.
                                reset();
                                if (player != null && player.isPlaying()) {
                                    player.stop();
                                    player.reset();
                                }
                                DeleteAudioEvent deleteAudioEvent = new DeleteAudioEvent(filePath);
                                deleteAudioEvent.setPos(pos);
                                EventBus.getDefault().post(deleteAudioEvent);
                            }
                        })
                        .show();
            }
        });
        // The delete handler is wired before this check, so an empty recording still shows the
        // shadow and can be deleted, while playback is never prepared.
        if (TextUtils.isEmpty(filePath)) {
            tvShadow.setVisibility(VISIBLE);
            return;
        }
        init();
        try {
            // The string form accepts a local path or a URL; an "http" path here triggers the
            // mobile-data prompt on tap.
            player.setDataSource(filePath);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.seekTo(0);
                    tvVoicePlayTime.setText("00:00");
                    sbVoicePlayProgres.setProgress(0);
                    isPlaying = false;
                    if (listener != null) listener.notify(pos, false);
                    ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_play);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.shortToast(getContext(), "音频出错了");
                    if (listener != null) listener.notify(pos, false);
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(final int pos, @NonNull String filePath,final String guid, boolean showDeleteBtn, final OnPlayListener listener) {
        // Unlike the overload above, an empty path returns before a player is created or pos and
        // listener are stored, and before the delete handler is wired.
        if (TextUtils.isEmpty(filePath)) {
            tvShadow.setVisibility(VISIBLE);
            return;
        }
        this.audioPath = filePath;
        player = new MediaPlayer();
        this.listener = listener;
        this.pos = pos;
        init();
        if (!showDeleteBtn) ivClose.setVisibility(GONE);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                new MaterialDialog.Builder(getContext())
                        .title("你确定删除此条录音？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                reset();
                                if (player != null && player.isPlaying()) {
                                    player.stop();
                                    player.reset();
                                }
                                DeleteAudioEvent deleteAudioEvent = new DeleteAudioEvent(filePath);
                                deleteAudioEvent.setPos(pos);
                                // The guid travels with the path and pos so the receiver can
                                // identify the recording.
                                deleteAudioEvent.setGuid(guid);
                                EventBus.getDefault().post(deleteAudioEvent);
                            }
                        })
                        .show();
            }
        });

        try {
            player.setDataSource(filePath);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.seekTo(0);
                    tvVoicePlayTime.setText("00:00");
                    sbVoicePlayProgres.setProgress(0);
                    isPlaying = false;
                    if (listener != null) listener.notify(pos, false);
                    ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_play);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.shortToast(getContext(), "音频出错了");
                    if (listener != null) listener.notify(pos, false);
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放 ObjectIdFile 录音文件
     *
     * @param pos
     * @param objectIdFile
     * @param listener
     */
    public void init(final int pos, @NonNull final ObjectIdFile objectIdFile, final OnPlayListener listener) {
        player = new MediaPlayer();
        this.listener = listener;
        this.pos = pos;
        init();
        // Set after init(); the order does not matter, because audioPath is only read when the
        // play button is tapped.
        audioPath = objectIdFile.getPath();
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                new MaterialDialog.Builder(getContext())
                        .title("你确定删除此条录音？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                reset();
                                if (player != null && player.isPlaying()) {
                                    player.stop();
                                    player.reset();
                                }
                                // This event carries the ObjectIdFile itself, with no pos.
                                EventBus.getDefault().post(new DeleteAudioEvent(objectIdFile));
                            }
                        })
                        .show();
            }
        });

        try {
            player.setDataSource(getContext(), FileProviderUtils.getUriForFile(getContext(), objectIdFile));
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.seekTo(0);
                    tvVoicePlayTime.setText("00:00");
                    sbVoicePlayProgres.setProgress(0);
                    isPlaying = false;
                    if (listener != null) listener.notify(pos, false);
                    ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_play);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.shortToast(getContext(), "音频出错了");
                    if (listener != null) listener.notify(pos, false);
                    return true;
                }
            });
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入如果是从服务获取的录音文件 则，这个方法
     *
     * @param pos
     * @param jsonObject
     * @param listener
     */
    public void init(final int pos, @NonNull final JSONObject jsonObject, final OnPlayListener listener) throws JSONException {
        player = new MediaPlayer();
        // JSONObject.getString throws JSONException when "recordSrc" is missing, and that
        // exception propagates to the caller.
        String recordSrc = jsonObject.getString("recordSrc");
        if (TextUtils.isEmpty(recordSrc)) {
            tvShadow.setVisibility(VISIBLE);
            return;
        }
        //兼容服务器返回的url即不是绝对路径也不是网络路径
        if(!recordSrc.startsWith("http")){
            // A relative value such as "upload/a.mp3" is prefixed with the upload base for the
            // default server type before it is used as the data source.
            recordSrc = ServerUrlUtils.getServerUrlUploadedByType(Constants.defaultServerType) + recordSrc;
        }
        // The final URL is stored so the mobile-data check sees the resolved address.
        this.audioPath = recordSrc;
        this.listener = listener;
        this.pos = pos;
        init();
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                new MaterialDialog.Builder(getContext())
                        .title("你确定删除此条录音？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // root is this view, so hiding it already runs reset() through the
                                // setVisibility override before the explicit call below.
                                root.setVisibility(GONE);
                                reset();
                                if (player != null) {
                                    player.stop();
                                    player.release();
                                    player = null;
                                }
                                EventBus.getDefault().post(new DeleteAudioEvent(pos));
                            }
                        })
                        .show();
            }
        });

        try {
            // The resolved URL is streamed by the player, and preparation completes asynchronously
            // through the prepared listener.
            player.setDataSource(recordSrc);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.seekTo(0);
                    tvVoicePlayTime.setText("00:00");
                    sbVoicePlayProgres.setProgress(0);
                    isPlaying = false;
                    if (listener != null) listener.notify(pos, false);
                    ivVoicePlay.setImageResource(R.drawable.asks_voice_btn_play);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.shortToast(getContext(), "音频出错了");
                    if (listener != null) listener.notify(pos, false);
                    return true;
                }
            });
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置流量提示状态和音频路径
     */
    private void reset() {
        // With audioPath null, the mobile-data check fails its non-empty test, so taps after a
        // reset play without prompting.
        hasPromptMobileData = false;
        this.audioPath = null;
    }

    /**
     * 监听正在播放的状态
     */
    public interface OnPlayListener {
        /**
         * @param pos       当前 音频 的下标
         * @param isPlaying 当前音频 是否正在播放
         */
        void notify(int pos, boolean isPlaying);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any hide, INVISIBLE or GONE, clears the prompt flag and path, including the GONE set by
        // the delete handlers through root.
        if (visibility != VISIBLE)
            reset();
        super.setVisibility(visibility);
    }
}
