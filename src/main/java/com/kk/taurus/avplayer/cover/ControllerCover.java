/*
 * Overlay on the video view that mirrors the player's state in its controls and turns user taps
 * into receiver events for the play page. onReceiverBind binds the views, applies the two group
 * values, starts listening for later changes to them, and wires the main seek bar.
 * onReceiverUnBind removes the listener and the view bindings, so every view access assumes bind
 * has run and unbind has not. Player events set the play/pause icon, and that icon's selected
 * state then decides whether a tap asks to pause or to resume. Timer ticks refresh both seek bars
 * and the time labels unless the user is dragging, and releasing a drag requests a seek to the
 * dragged position.
 */
package com.kk.taurus.avplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.taurus.avplayer.R;
import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.GroupValue;

import java.util.Locale;

/**
 * 播放控制层：返回、播放/暂停、全屏切换、进度拖动和倍速。
 * 发给播放页的事件：-100 返回，-104 切换全屏，-66001 用户暂停，-112 倍速（Bundle "speed"）。
 * 组数据 "controller_top_enable" 为 false 时隐藏顶部栏，"isLandscape" 决定全屏图标。
 */
public class ControllerCover extends BaseCover {

    /**
     * Private event codes sent through notifyReceiverEvent; whatever handles them has to match on
     * these same values.
     */
    private static final int EVENT_CODE_REQUEST_BACK = -100;
    private static final int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;
    private static final int EVENT_CODE_REQUEST_SPEED = -112;

    @BindView(R.id.cover_player_controller_top_container)
    View mTopContainer;
    @BindView(R.id.cover_player_controller_bottom_container)
    View mBottomContainer;
    @BindView(R.id.cover_player_controller_image_view_back_icon)
    ImageView mBackIcon;
    @BindView(R.id.cover_player_controller_text_view_video_title)
    TextView mTopTitle;
    @BindView(R.id.cover_player_controller_image_view_play_state)
    ImageView mStateIcon;
    @BindView(R.id.cover_player_controller_text_view_curr_time)
    TextView mCurrTime;
    @BindView(R.id.cover_player_controller_text_view_total_time)
    TextView mTotalTime;
    @BindView(R.id.cover_player_controller_image_view_switch_screen)
    ImageView mSwitchScreen;
    @BindView(R.id.cover_player_controller_seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.cover_bottom_seek_bar)
    SeekBar mBottomSeekBar;
    @BindView(R.id.cover_right_speed_bar)
    LinearLayout mRightSpeedBar;
    @BindView(R.id.cover_speed_bar_0_8x)
    TextView mSpeed0_8;
    @BindView(R.id.cover_speed_bar_1_0x)
    TextView mSpeed1_0;
    @BindView(R.id.cover_speed_bar_1_2x)
    TextView mSpeed1_2;
    @BindView(R.id.cover_speed_bar_1_5x)
    TextView mSpeed1_5;
    @BindView(R.id.cover_speed_bar_2_0x)
    TextView mSpeed2_0;
    @BindView(R.id.cover_player_controller_text_view_speed)
    TextView mSpeedBtn;

    /**
     * Holds the view bindings made in onReceiverBind. It is set to null in onReceiverUnBind, so a
     * second unbind skips the unbind call.
     */
    private Unbinder unbinder;

    /** 用户拖动进度条时不随播放更新 */
    private boolean mTracking;

    /**
     * Kept in a field so the same instance can be unregistered on unbind. Any value other than
     * Boolean.TRUE, including null, hides the top bar or clears the screen icon's selection.
     */
    private final GroupValue.OnGroupValueUpdateListener mGroupValueListener = new GroupValue.OnGroupValueUpdateListener() {
        @Override
        public void onValueUpdate(String key, Object value) {
            if ("controller_top_enable".equals(key)) {
                mTopContainer.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
            } else if ("isLandscape".equals(key)) {
                mSwitchScreen.setSelected(Boolean.TRUE.equals(value));
            }
        }
    };

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Binding has to come first, because every line below touches a bound view.
        unbinder = ButterKnife.bind(this, getView());
        GroupValue groupValue = getGroupValue();
        // The initial state is read directly because the listener only sees changes made after it
        // is registered. The defaults are top bar shown and portrait.
        mTopContainer.setVisibility(groupValue.getBoolean("controller_top_enable", true) ? View.VISIBLE : View.GONE);
        mSwitchScreen.setSelected(groupValue.getBoolean("isLandscape", false));
        groupValue.registerOnGroupValueUpdateListener(mGroupValueListener);
        // The speed list starts hidden; the speed button toggles it and choosing any speed hides
        // it again.
        mRightSpeedBar.setVisibility(View.GONE);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by updateTime arrives with fromUser false and is ignored here,
                // since updateTime writes the label itself. During a drag the label follows the
                // thumb, e.g. progress 75000 shows 01:15.
                if (fromUser) {
                    mCurrTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops onTimerUpdate from moving the thumb under the user's finger.
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek position is the bar's progress, which uses the same milliseconds as the
                // timer because updateTime sets the duration as the max.
                mTracking = false;
                Bundle bundle = new Bundle();
                bundle.putInt(InterEvent.KEY_POSITION, seekBar.getProgress());
                notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
            }
        });
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mGroupValueListener);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Selected icon means playing; onViewClick reads this state to choose between pause and
        // resume.
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                mStateIcon.setSelected(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                mStateIcon.setSelected(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // Resets both bars and labels to 00:00 for the new source until the first timer
                // update arrives.
                updateTime(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        // Skipped while dragging so the thumb and label keep the user's position; the bottom bar
        // also freezes until the finger is released.
        if (!mTracking) {
            updateTime(curr, duration);
        }
    }

    /**
     * The controller seek bar and the thin bottom bar get the same max and progress, so both show
     * the same fraction.
     */
    private void updateTime(int curr, int duration) {
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(curr);
        mBottomSeekBar.setMax(duration);
        mBottomSeekBar.setProgress(curr);
        mCurrTime.setText(formatTime(curr));
        mTotalTime.setText(formatTime(duration));
    }

    /**
     * Converts milliseconds to text and drops partial seconds. Hours appear only from one hour up:
     * 3723000 ms gives 3723 s and 1 hour, shown as "1:02:03", while 83000 ms gives "01:23".
     */
    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Handles taps by view id; ids not listed here are ignored.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) {
            notifyReceiverEvent(EVENT_CODE_REQUEST_BACK, null);
        } else if (id == R.id.cover_player_controller_image_view_play_state) {
            // Asks to pause when the icon shows playing and to resume otherwise. The icon itself
            // changes only when the player reports the resulting event.
            if (mStateIcon.isSelected()) {
                notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, null);
            } else {
                notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, null);
            }
        } else if (id == R.id.cover_player_controller_image_view_switch_screen) {
            notifyReceiverEvent(EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
        } else if (id == R.id.cover_player_controller_text_view_speed) {
            mRightSpeedBar.setVisibility(mRightSpeedBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.cover_speed_bar_0_8x) {
            requestSpeed(0.8f, mSpeed0_8);
        } else if (id == R.id.cover_speed_bar_1_0x) {
            requestSpeed(1.0f, mSpeed1_0);
        } else if (id == R.id.cover_speed_bar_1_2x) {
            requestSpeed(1.2f, mSpeed1_2);
        } else if (id == R.id.cover_speed_bar_1_5x) {
            requestSpeed(1.5f, mSpeed1_5);
        } else if (id == R.id.cover_speed_bar_2_0x) {
            requestSpeed(2.0f, mSpeed2_0);
        }
    }

    /**
     * Hides the list, copies the chosen item's label onto the speed button and sends the rate as a
     * float under "speed". The button text changes before the player applies the rate.
     */
    private void requestSpeed(float speed, TextView item) {
        mRightSpeedBar.setVisibility(View.GONE);
        mSpeedBtn.setText(item.getText());
        Bundle bundle = new Bundle();
        bundle.putFloat("speed", speed);
        notifyReceiverEvent(EVENT_CODE_REQUEST_SPEED, bundle);
    }
}
