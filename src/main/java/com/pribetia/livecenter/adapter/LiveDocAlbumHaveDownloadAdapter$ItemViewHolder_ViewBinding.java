/*
 * Looks up five child views of an album row by resource id and stores them in the matching fields
 * of an ItemViewHolder. unbind later sets those fields back to null. The constructor fills every
 * field in one pass, and unbind may run only once per binding.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

/**
 * Binds LiveDocAlbumHaveDownloadAdapter.ItemViewHolder's views by id.
 */
public class LiveDocAlbumHaveDownloadAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private LiveDocAlbumHaveDownloadAdapter.ItemViewHolder target;

  @UiThread
  public LiveDocAlbumHaveDownloadAdapter$ItemViewHolder_ViewBinding(LiveDocAlbumHaveDownloadAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has another type.
    // The quoted field name goes into that failure message.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", AppCompatCheckBox.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvAlbumSize = Utils.findRequiredViewAsType(source, R.id.tv_album_size, "field 'tvAlbumSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocAlbumHaveDownloadAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind reaches the null check and
    // throws instead of silently running twice.
    this.target = null;

    target.cbSelect = null;
    target.ivCover = null;
    target.tvLiveTitle = null;
    target.tvSubject = null;
    target.tvAlbumSize = null;
  }
}
