/*
 * Wires a ControllerCover to the views of its inflated layout using ButterKnife. The constructor
 * looks up each required view by id in source, stores it in the cover's fields, and gives each of
 * the nine clickable views a debouncing click listener that forwards to the cover's onViewClick.
 * The clickable views are also kept in private fields so that unbind can later detach their
 * listeners. unbind is meant to run once after construction; it nulls the cover's view fields and
 * these references, and a second call throws.
 */
package com.kk.taurus.avplayer.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.taurus.avplayer.R;

public class ControllerCover_ViewBinding implements Unbinder {
  /**
   * Cover being bound; set in the constructor and cleared by unbind, which uses null here to
   * detect a repeated call.
   */
  private ControllerCover target;

  /**
   * Kept, like the other View fields below, only so unbind can remove the click listener set on
   * it.
   */
  private View backIconView;

  private View stateIconView;

  private View switchScreenView;

  private View speed0_8View;

  private View speed1_0View;

  private View speed1_2View;

  private View speed1_5View;

  private View speed2_0View;

  private View speedBtnView;

  /**
   * Must run on the UI thread after source holds the cover's layout; each lookup throws with the
   * quoted field name if its id is absent or the view has the wrong type, so a layout lacking any
   * of these ids cannot be bound.
   */
  @UiThread
  public ControllerCover_ViewBinding(ControllerCover target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the cover's field, saved for
    // unbind, then given a listener.
    View view;
    // The third argument only appears in the exception message when the lookup fails.
    target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon' and method 'onViewClick'");
    target.mBackIcon = Utils.castView(view, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon'", ImageView.class);
    backIconView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Captures the constructor parameter, not the field, so it would keep reaching the cover
        // after unbind if the listener were left attached.
        target.onViewClick(clicked);
      }
    });
    // The title view needs no listener, so it is found and cast in one call and not stored in this
    // class.
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_video_title, "field 'mTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
    stateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen' and method 'onViewClick'");
    target.mSwitchScreen = Utils.castView(view, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen'", ImageView.class);
    switchScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mBottomSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_bottom_seek_bar, "field 'mBottomSeekBar'", SeekBar.class);
    target.mRightSpeedBar = Utils.findRequiredViewAsType(source, R.id.cover_right_speed_bar, "field 'mRightSpeedBar'", LinearLayout.class);
    // Each speed option, like the other clickable views, calls the same onViewClick with the
    // clicked view, so that handler has to tell the sources apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.cover_speed_bar_0_8x, "field 'mSpeed0_8' and method 'onViewClick'");
    target.mSpeed0_8 = Utils.castView(view, R.id.cover_speed_bar_0_8x, "field 'mSpeed0_8'", TextView.class);
    speed0_8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_speed_bar_1_0x, "field 'mSpeed1_0' and method 'onViewClick'");
    target.mSpeed1_0 = Utils.castView(view, R.id.cover_speed_bar_1_0x, "field 'mSpeed1_0'", TextView.class);
    speed1_0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_speed_bar_1_2x, "field 'mSpeed1_2' and method 'onViewClick'");
    target.mSpeed1_2 = Utils.castView(view, R.id.cover_speed_bar_1_2x, "field 'mSpeed1_2'", TextView.class);
    speed1_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_speed_bar_1_5x, "field 'mSpeed1_5' and method 'onViewClick'");
    target.mSpeed1_5 = Utils.castView(view, R.id.cover_speed_bar_1_5x, "field 'mSpeed1_5'", TextView.class);
    speed1_5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_speed_bar_2_0x, "field 'mSpeed2_0' and method 'onViewClick'");
    target.mSpeed2_0 = Utils.castView(view, R.id.cover_speed_bar_2_0x, "field 'mSpeed2_0'", TextView.class);
    speed2_0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_player_controller_text_view_speed, "field 'mSpeedBtn' and method 'onViewClick'");
    target.mSpeedBtn = Utils.castView(view, R.id.cover_player_controller_text_view_speed, "field 'mSpeedBtn'", TextView.class);
    speedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * A subclass overriding unbind must call this version so these bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so it can be cleared first, making a second unbind fail at the
    // check below instead of touching views already released.
    ControllerCover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the cover's view references so the cover no longer holds the view hierarchy after
    // unbinding.
    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mBackIcon = null;
    target.mTopTitle = null;
    target.mStateIcon = null;
    target.mCurrTime = null;
    target.mTotalTime = null;
    target.mSwitchScreen = null;
    target.mSeekBar = null;
    target.mBottomSeekBar = null;
    target.mRightSpeedBar = null;
    target.mSpeed0_8 = null;
    target.mSpeed1_0 = null;
    target.mSpeed1_2 = null;
    target.mSpeed1_5 = null;
    target.mSpeed2_0 = null;
    target.mSpeedBtn = null;

    // Listeners are removed because each still holds the cover through its captured reference; the
    // saved view is then released.
    backIconView.setOnClickListener(null);
    backIconView = null;
    stateIconView.setOnClickListener(null);
    stateIconView = null;
    switchScreenView.setOnClickListener(null);
    switchScreenView = null;
    speed0_8View.setOnClickListener(null);
    speed0_8View = null;
    speed1_0View.setOnClickListener(null);
    speed1_0View = null;
    speed1_2View.setOnClickListener(null);
    speed1_2View = null;
    speed1_5View.setOnClickListener(null);
    speed1_5View = null;
    speed2_0View.setOnClickListener(null);
    speed2_0View = null;
    speedBtnView.setOnClickListener(null);
    speedBtnView = null;
  }
}
