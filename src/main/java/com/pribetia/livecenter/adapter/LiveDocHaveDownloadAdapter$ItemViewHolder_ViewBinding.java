/*
 * Looks up four child views of a finished-download row: cover, title, size and checkbox. It stores
 * each in the matching ItemViewHolder field, and unbind clears them again. Lookups search beneath
 * source and fail on any missing id or mismatched type. unbind may run only once.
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
 * Binds LiveDocHaveDownloadAdapter.ItemViewHolder's views by id.
 */
public class LiveDocHaveDownloadAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the fields were already released.
   */
  private LiveDocHaveDownloadAdapter.ItemViewHolder target;

  @UiThread
  public LiveDocHaveDownloadAdapter$ItemViewHolder_ViewBinding(LiveDocHaveDownloadAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // These ids carry the item_live_doc_have_download prefix, so source must come from the layout
    // that defines them.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_item_live_doc_have_download_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_live_doc_have_download_title, "field 'tvTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_item_live_doc_have_download_size, "field 'tvSize'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_item_live_doc_have_download_checkbox, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocHaveDownloadAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind throws rather than nulling fields twice.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvSize = null;
    target.checkBox = null;
  }
}
