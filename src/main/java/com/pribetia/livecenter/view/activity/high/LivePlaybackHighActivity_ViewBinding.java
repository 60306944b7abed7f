/*
 * Looks up the views of the playback activity's layout, stores each in the matching activity field
 * and wires one click handler; unbind later clears it all. Each lookup by id fails with an
 * exception naming the field if the view is missing or has the wrong type. The answer view alone
 * is also kept in this object, so unbind can detach its listener after the activity's fields are
 * cleared. unbind works once per binding and leaves every bound field of the activity null.
 */
package com.pribetia.livecenter.view.activity.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.livecenter.view.widget.PersonalViewpager;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivePlaybackHighActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings were already
   * cleared.
   */
  private LivePlaybackHighActivity target;

  /**
   * Held here because unbind nulls target.tvAnswerIt before it removes the listener, so it cannot
   * reach the view through the activity.
   */
  private View tvAnswerItView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found.
   */
  @UiThread
  public LivePlaybackHighActivity_ViewBinding(LivePlaybackHighActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlaybackHighActivity_ViewBinding(final LivePlaybackHighActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception thrown when the id is absent or the
    // view cannot be cast to the given class.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_player_live_playback, "field 'videoView'", BaseVideoView.class);
    target.flVideoPlaceholder = Utils.findRequiredViewAsType(source, R.id.fl_live_playback_video_placeholder, "field 'flVideoPlaceholder'", FrameLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_live_playback_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_title, "field 'tvTitle'", TextView.class);
    target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_comment_score, "field 'tvCommentScore'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_comment, "field 'tvComment'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_play_count, "field 'tvPlayCount'", TextView.class);
    target.rcvVideoList = Utils.findRequiredViewAsType(source, R.id.rcv_live_playback_video_list, "field 'rcvVideoList'", RecyclerView.class);
    target.tlPlaybackDetail = Utils.findRequiredViewAsType(source, R.id.tl_live_playback, "field 'tlPlaybackDetail'", MagicIndicator.class);
    target.tlPlaybackDetail2 = Utils.findRequiredViewAsType(source, R.id.tl_live_playback2, "field 'tlPlaybackDetail2'", MagicIndicator.class);
    target.vpPlaybackDetail = Utils.findRequiredViewAsType(source, R.id.vp_live_playback, "field 'vpPlaybackDetail'", PersonalViewpager.class);
    target.jsScroll = Utils.findRequiredViewAsType(source, R.id.js_scroll, "field 'jsScroll'", JudgeNestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_discuss_comment, "field 'llComment'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_live_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.llVideoList = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_video_list, "field 'llVideoList'", LinearLayout.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_list_count, "field 'tvVideoCount'", TextView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_list_title, "field 'tvListTitle'", TextView.class);
    target.tvCheckCourseware = Utils.findRequiredViewAsType(source, R.id.tv_check_courseware, "field 'tvCheckCourseware'", TextView.class);
    target.mBtnAskQuestion = Utils.findRequiredViewAsType(source, R.id.btn_ask_question, "field 'mBtnAskQuestion'", ImageButton.class);
    target.flAskQus = Utils.findRequiredViewAsType(source, R.id.fl_ask_option, "field 'flAskQus'", FrameLayout.class);
    // Found as a plain View first so that one reference gets both the typed field and the
    // listener; the description names the field and the method so a failure points at both.
    view = Utils.findRequiredView(source, R.id.tv_answer_it, "field 'tvAnswerIt' and method 'onViewClicked'");
    target.tvAnswerIt = Utils.castView(view, R.id.tv_answer_it, "field 'tvAnswerIt'", TextView.class);
    tvAnswerItView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the next frame, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field before the work makes a second unbind call hit
    // the exception below rather than clear the fields again.
    LivePlaybackHighActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.flVideoPlaceholder = null;
    target.llTitleBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommentScore = null;
    target.tvComment = null;
    target.tvPlayCount = null;
    target.rcvVideoList = null;
    target.tlPlaybackDetail = null;
    target.tlPlaybackDetail2 = null;
    target.vpPlaybackDetail = null;
    target.jsScroll = null;
    target.llContent = null;
    target.llComment = null;
    target.srlRefresh = null;
    target.llVideoList = null;
    target.tvVideoCount = null;
    target.tvListTitle = null;
    target.tvCheckCourseware = null;
    target.mBtnAskQuestion = null;
    target.flAskQus = null;
    target.tvAnswerIt = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // captured as target.
    tvAnswerItView.setOnClickListener(null);
    tvAnswerItView = null;
  }
}
