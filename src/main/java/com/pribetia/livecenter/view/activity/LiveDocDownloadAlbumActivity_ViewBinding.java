/*
 * Binds LiveDocDownloadAlbumActivity's five view fields and routes clicks on the back and edit
 * views to onViewClicked. The constructor looks up each required id under the source view, which
 * defaults to the decor view. It keeps the two clickable views so that unbind() can remove their
 * listeners. unbind() nulls the fields, detaches the listeners and throws if called a second time.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.studentmobile.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveDocDownloadAlbumActivity_ViewBinding implements Unbinder {
  private LiveDocDownloadAlbumActivity target;

  /**
   * Kept only so unbind() can clear this view's click listener.
   */
  private View ivBackView;
  private View tvEditView;

  @UiThread
  public LiveDocDownloadAlbumActivity_ViewBinding(LiveDocDownloadAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDocDownloadAlbumActivity_ViewBinding(final LiveDocDownloadAlbumActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done separately so that the same view can be stored and given a
    // listener; the text names both the field and the method for errors.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the clicked view
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.miMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_magic_indicator, "field 'miMagicIndicator'", MagicIndicator.class);
    target.vpAlbum = Utils.findRequiredViewAsType(source, R.id.vp_album, "field 'vpAlbum'", NoScrollViewPager.class);
    // Bound as a plain View, so no type check is needed.
    target.vShadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'vShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocDownloadAlbumActivity target = this.target;
    // Catches a second unbind(), since the target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvEdit = null;
    target.miMagicIndicator = null;
    target.vpAlbum = null;
    target.vShadow = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
