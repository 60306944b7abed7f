/*
 * Wires an activity's views to its fields and click handlers. The two-argument constructor looks
 * up each view by id in the source view and assigns the typed view to the target's field. It also
 * hooks the album layout and the title to the target's onViewClicked through a debouncing
 * listener. The one-argument form searches the window's decor view instead. unbind may run once;
 * it nulls the fields and detaches the listeners.
 */
package com.kk.taurus.avplayer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.taurus.avplayer.R;

public class ShareAnimationActivityA_ViewBinding implements Unbinder {
  private ShareAnimationActivityA target;

  /**
   * Kept so unbind can remove the click listener from the same view instance that received it.
   */
  private View boundAlbumLayout;

  private View boundTitle;

  @UiThread
  public ShareAnimationActivityA_ViewBinding(ShareAnimationActivityA target) {
    // findRequiredView fails for an id it cannot find, so this must be called after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAnimationActivityA_ViewBinding(final ShareAnimationActivityA target, View source) {
    this.target = target;

    View view;
    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.albumImage, "field 'mAlbumImage'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
    // The found view is reused for both the field cast and the listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.album_layout, "field 'mAlbumLayout' and method 'onViewClicked'");
    target.mAlbumLayout = Utils.castView(view, R.id.album_layout, "field 'mAlbumLayout'", RelativeLayout.class);
    boundAlbumLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'mLayoutContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    boundTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAnimationActivityA target = this.target;
    // A second call finds target already null and throws, which enforces a single unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumImage = null;
    target.playIcon = null;
    target.mAlbumLayout = null;
    target.mLayoutContainer = null;
    target.mTvTitle = null;

    // Removing the listeners drops the views' references to the old target, which each anonymous
    // listener captures.
    boundAlbumLayout.setOnClickListener(null);
    boundAlbumLayout = null;
    boundTitle.setOnClickListener(null);
    boundTitle = null;
  }
}
