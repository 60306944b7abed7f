/*
 * Compound view with a play/pause button, elapsed and total time labels and a seek bar for one
 * audio path. After construction, init must be called to fill the views, build the playback
 * callback and attach listeners. All playback goes through the shared AudioPlayManager, and
 * isPlaying and currentPosition change only through that callback and through user drags. Each
 * play creates a fresh player that resumes at currentPosition, which is how pause and resume work.
 */
package com.pribetia.widgets.audio;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.event.ViewPagerDisallowEvent;
import com.pribetia.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件名: AudioView
 * 功 能: 语音
 */

public class AudioView extends FrameLayout {

    /**
     * These five fields are filled by ButterKnife in the constructor and stay unset until then.
     */
    @BindView(R2.id.iv_voice_play)
    ImageView ivVoicePlay;
    @BindView(R2.id.tv_voice_play_time)
    TextView tvVoicePlayTime;
    @BindView(R2.id.tv_voice_total_time)
    TextView tvVoiceTotalTime;
    @BindView(R2.id.sb_voice_progress)
    AppCompatSeekBar sbVoicePlayProgres;
    @BindView(R2.id.tv_audio_mask)
    TextView tvShadow;
    private String audioPath;
    private final View rootView;
    /**
     * Length from init in ms; used as the seek bar maximum until onStart replaces it with the
     * player's own duration.
     */
    private int mediaDurationMS;
    private AudioPlayManager.AudioPlayCallback audioPlayCallback;
    /**
     * Set by onStart and cleared by pause, stop, complete and error; the button click reads it to
     * choose between pause and play.
     */
    private boolean isPlaying = false;
    private boolean hasPrepared = false;
    /**
     * Where the next play resumes, in ms. Progress ticks and drags update it, and stop, complete and error
     * reset it to 0.
     */
    private int currentPosition;

    public AudioView(@NonNull Context context) {
        this(context, null);
    }

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children are added directly under this
        // FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.live_item_view_audio, this, true);
        ButterKnife.bind(this, rootView);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    //初始化
    private void initView() {
        //设置初始状态
        tvVoicePlayTime.setText(CommonUtils.convertAudioTime(currentPosition));
        sbVoicePlayProgres.setMax(mediaDurationMS);
        sbVoicePlayProgres.setProgress(currentPosition);
        tvVoiceTotalTime.setText(CommonUtils.convertAudioTime(mediaDurationMS));
        //audioPath 为空时显示遮罩
        if (TextUtils.isEmpty(audioPath) || TextUtils.isEmpty(audioPath.trim())) {
            tvShadow.setVisibility(VISIBLE);
        } else {
            tvShadow.setVisibility(GONE);
        }
    }

    private void initEvent() {

        //播放/暂停
        ivVoicePlay.setOnClickListener(v -> {
            if (isPlaying) {
                AudioPlayManager.getInstance().pause();
            } else {
                // Resumes from the stored position; a pause at 12000 ms makes the next click play
                // from 12000 ms on a new player.
                AudioPlayManager.getInstance().play(audioPath, currentPosition, audioPlayCallback);
            }
        });

        sbVoicePlayProgres.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from progress ticks arrive with fromUser false,
                // so they never cause a seek back.
                if (fromUser) {
                    if (isPlaying) {
                        // While paused, a drag only records the position and the next play starts
                        // from it.
                        AudioPlayManager.getInstance().seekTo(progress);
                    }
                    currentPosition = progress;
                    tvVoicePlayTime.setText(CommonUtils.convertAudioTime(progress));
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbVoicePlayProgres.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Posted on every touch event of the gesture; returning false lets the seek bar
                // still handle the drag.
                EventBus.getDefault().post(new ViewPagerDisallowEvent());
                return false;
            }
        });

    }

    /**
     * 初始化
     *
     * @param audioPath 音频播放的url地址
     */
    public void init(@NonNull String audioPath, int mediaDurationMS) {
        // Fields must be set before initView, which reads them; calling init again builds a new
        // callback and replaces the listeners.
        this.audioPath = audioPath;
        this.mediaDurationMS = mediaDurationMS;
        initView();
        initCallback();
        initEvent();
    }

    private void initCallback() {
        audioPlayCallback = new AudioPlayManager.AudioPlayCallback() {
            @Override
            public void onStart(int duration) {
                isPlaying = true;
                hasPrepared = true;

                ivVoicePlay.setImageResource(R.drawable.live_icon_audio_stop);
                tvVoiceTotalTime.setText(CommonUtils.convertAudioTime(duration));
                // The display is shown at zero even when resuming mid-file, until the first tick,
                // which arrives straight away, shows the real position.
                tvVoicePlayTime.setText("00:00");
                sbVoicePlayProgres.setMax(duration);
                sbVoicePlayProgres.setProgress(0);
            }

            @Override
            public void onProgressUpdate(int position) {
                tvVoicePlayTime.setText(CommonUtils.convertAudioTime(position));
                sbVoicePlayProgres.setProgress(position);
                // Keeps the resume point current so that a pause followed by play continues from
                // here.
                currentPosition = position;
            }

            @Override
            public void onPause() {
                pauseAudio();
            }

            @Override
            public void onStop() {
                resetAudio();
            }

            @Override
            public void onComplete() {
                resetAudio();
            }

            @Override
            public void onError() {
                resetAudio();
            }
        };
    }

    private void pauseAudio() {
        // currentPosition is left untouched so that play resumes where it stopped.
        isPlaying = false;
        ivVoicePlay.setImageResource(R.drawable.live_icon_audio_start);
    }

    private void resetAudio() {
        // Back to zero so the next play starts from the beginning.
        currentPosition = 0;
        tvVoicePlayTime.setText("00:00");
        sbVoicePlayProgres.setProgress(0);
        isPlaying = false;
        ivVoicePlay.setImageResource(R.drawable.live_icon_audio_start);
    }
}
