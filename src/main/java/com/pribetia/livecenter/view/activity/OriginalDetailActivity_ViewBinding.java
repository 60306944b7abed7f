/*
 * Connects the activity's annotated fields to the views in its layout and routes clicks on the
 * close button to onViewClicked. The constructor looks up each required view under the given root
 * and assigns it to its field. unbind clears those fields and the click listener, and it may be
 * called only once.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.widgets.audio.AudioView;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

public class OriginalDetailActivity_ViewBinding implements Unbinder {
  private OriginalDetailActivity target;

  private View ivCloseView;

  @UiThread
  public OriginalDetailActivity_ViewBinding(OriginalDetailActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalDetailActivity_ViewBinding(final OriginalDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    ivCloseView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_qa_component_text_content, "field 'tvContent'", TextView.class);
    target.rcvImgList = Utils.findRequiredViewAsType(source, R.id.rcv_qa_component_img_list, "field 'rcvImgList'", NoActionRecyclerView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view_qa_component, "field 'audioView'", AudioView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout_qa_component, "field 'videoLayout'", ViewGroup.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    target.tvVideoConverting = Utils.findRequiredViewAsType(source, R.id.tv_video_converting, "field 'tvVideoConverting'", TextView.class);
    target.flAudio = Utils.findRequiredViewAsType(source, R.id.fl_audio, "field 'flAudio'", FrameLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvContent = null;
    target.rcvImgList = null;
    target.audioView = null;
    target.videoLayout = null;
    target.ivVideoCover = null;
    target.ivVideoIcon = null;
    target.tvVideoConverting = null;
    target.flAudio = null;
    target.flVideo = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
