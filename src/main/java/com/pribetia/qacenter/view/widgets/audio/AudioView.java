/*
 * Shows one audio clip as a play button, a seek bar and elapsed and total time labels, and drives
 * playback through the shared AudioPlayManager. The constructor inflates and binds the layout, but
 * init must be called afterwards to fill the labels and attach the callback and listeners. Clicks
 * toggle between pause and play from currentPosition, user drags on the seek bar move that
 * position, and the callback keeps isPlaying, the icon and the progress display in step with the
 * manager. Because the manager serves one callback at a time, starting another view pauses this
 * one through onPause.
 */
package com.pribetia.qacenter.view.widgets.audio;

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

import com.pribetia.qacenter.R;
import com.pribetia.qacenter.R2;
import com.pribetia.qacenter.common.event.ViewPagerDisallowEvent;
import com.pribetia.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class AudioView extends FrameLayout {
    @BindView(R2.id.sb_voice_progress)
    AppCompatSeekBar sbVoicePlayProgres;
    @BindView(R2.id.tv_voice_play_time)
    TextView tvVoicePlayTime;
    @BindView(R2.id.tv_voice_total_time)
    TextView tvVoiceTotalTime;
    @BindView(R2.id.tv_audio_mask)
    TextView tvShadow;
    @BindView(R2.id.iv_voice_play)
    ImageView ivVoicePlay;

    private int currentPosition;//当前播放进度
    private String audioPath;//音频路径
    private int mediaDurationMS;//音频时长 MS

    private AudioPlayManager.AudioPlayCallback audioPlayCallback;

    private boolean isPlaying = false;
    private boolean hasPrepared = false;

    private final View rootView;

    public AudioView(@NonNull Context context) {
        this(context, null);
    }

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the layout is added under this view and the returned root is this
        // view, which then serves as the binding source.
        rootView = LayoutInflater.from(context).inflate(R.layout.qa_item_view_audio, this, true);
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initView() {
        tvVoicePlayTime.setText(CommonUtils.convertAudioTime(currentPosition));
        sbVoicePlayProgres.setMax(mediaDurationMS);
        sbVoicePlayProgres.setProgress(currentPosition);
        tvVoiceTotalTime.setText(CommonUtils.convertAudioTime(mediaDurationMS));
        // TextUtils.isEmpty also covers null, so trim is reached only for a non-null path; a blank
        // path such as "  " shows the mask.
        if (TextUtils.isEmpty(audioPath) || TextUtils.isEmpty(audioPath.trim())) {
            tvShadow.setVisibility(VISIBLE);
        } else {
            tvShadow.setVisibility(GONE);
        }

    }

    private void initEvent() {
        ivVoicePlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPlaying follows the callbacks, not the player, so after onStop, onError or
                // onComplete a click plays again from currentPosition, which those callbacks have
                // reset to 0.
                if (isPlaying) {
                    AudioPlayManager.getInstance().pause();
                } else {
                    AudioPlayManager.getInstance().play(audioPath, currentPosition, audioPlayCallback);
                }
            }
        });
        sbVoicePlayProgres.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled, so setProgress calls from onProgressUpdate do not
                // feed back into seeking. While paused the position is only stored: dragging to
                // 30000 and then pressing play makes the next play call start 30 seconds in.
                if (fromUser) {
                    if (isPlaying) {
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
        sbVoicePlayProgres.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                EventBus.getDefault().post(new ViewPagerDisallowEvent());
                // Returning false lets the seek bar still process the touch; the event is only
                // posted alongside it.
                return false;
            }
        });
    }


    /**
     * mediaDurationMS is in milliseconds and sets the seek bar maximum until onStart replaces it
     * with the player's duration; calling init again rebuilds the callback and listeners.
     */
    public void init(@NonNull String audioPath, int mediaDurationMS) {
        this.audioPath = audioPath;
        this.mediaDurationMS = mediaDurationMS;
        initView();
        initCallback();
        initEvent();
    }

    private void initCallback() {
        audioPlayCallback = new AudioPlayManager.AudioPlayCallback() {
            @Override
            public void onComplete() {
                resetAudio();
            }

            @Override
            public void onError() {
                resetAudio();
            }

            @Override
            public void onStart(int duration) {
                isPlaying = true;
                hasPrepared = true;
                ivVoicePlay.setImageResource(R.drawable.qa_icon_frequency_stop);
                tvVoiceTotalTime.setText(CommonUtils.convertAudioTime(duration));
                // The labels show zero even when resuming from an offset; the ticker's first tick,
                // emitted right after start, replaces them with the real position.
                tvVoicePlayTime.setText("00:00");
                sbVoicePlayProgres.setMax(duration);
                sbVoicePlayProgres.setProgress(0);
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
            public void onProgressUpdate(int currentMs) {
                tvVoicePlayTime.setText(CommonUtils.convertAudioTime(currentMs));
                sbVoicePlayProgres.setProgress(currentMs);
                currentPosition = currentMs;
            }
        };
    }

    /**
     * Keeps currentPosition, so the next play resumes from it.
     */
    private void pauseAudio() {
        isPlaying = false;
        ivVoicePlay.setImageResource(R.drawable.qa_icon_frequency);
    }

    /**
     * Unlike pauseAudio this returns the saved position to zero, so the next play starts from the
     * beginning.
     */
    private void resetAudio() {
        currentPosition = 0;
        tvVoicePlayTime.setText("00:00");
        sbVoicePlayProgres.setProgress(0);
        isPlaying = false;
        ivVoicePlay.setImageResource(R.drawable.qa_icon_frequency);
    }

}
