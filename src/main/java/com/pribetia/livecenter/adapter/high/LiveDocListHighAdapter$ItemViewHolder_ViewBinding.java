/*
 * Connects the four views of a document-list row to the matching fields of
 * LiveDocListHighAdapter.ItemViewHolder, and clears those fields again through unbind.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDocListHighAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LiveDocListHighAdapter.ItemViewHolder target;

  @UiThread
  public LiveDocListHighAdapter$ItemViewHolder_ViewBinding(
      LiveDocListHighAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has a different type.
    target.ivDocCover = Utils.findRequiredViewAsType(source, R.id.iv_doc_cover, "field 'ivDocCover'", ImageView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvDocDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_doc_download_status, "field 'tvDocDownloadStatus'", TextView.class);
    target.tvDocSize = Utils.findRequiredViewAsType(source, R.id.tv_doc_size, "field 'tvDocSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocListHighAdapter.ItemViewHolder target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDocCover = null;
    target.tvDocName = null;
    target.tvDocDownloadStatus = null;
    target.tvDocSize = null;
  }
}
