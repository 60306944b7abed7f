/*
 * Looks up six child views of a downloading row: cover, title, size, progress bar, status text and
 * checkbox. It assigns each to the matching ItemViewHolder field, and unbind nulls them again. The
 * constructor must receive the row's root view, because every lookup searches beneath source.
 * unbind may run only once per binding.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

/**
 * Binds LiveDocDownloadingAdapter.ItemViewHolder's views by id.
 */
public class LiveDocDownloadingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is how a second unbind is detected.
   */
  private LiveDocDownloadingAdapter.ItemViewHolder target;

  @UiThread
  public LiveDocDownloadingAdapter$ItemViewHolder_ViewBinding(LiveDocDownloadingAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Every id here carries the item_live_doc_download_ing prefix, so source must be inflated from
    // the layout that defines them. findRequiredViewAsType fails on any missing id or wrong view
    // type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_item_live_doc_download_ing_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_live_doc_download_ing_title, "field 'tvTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_item_live_doc_download_ing_size, "field 'tvSize'", TextView.class);
    // The progress bar is typed as ProgressBar, so the layout view under this id must be one.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_item_live_doc_download_ing_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_live_doc_download_ing_status, "field 'tvDownloadStatus'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_item_live_doc_download_ing_checkbox, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocDownloadingAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so a repeated call fails at
    // the check above.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvSize = null;
    target.pbProgress = null;
    target.tvDownloadStatus = null;
    target.checkBox = null;
  }
}
