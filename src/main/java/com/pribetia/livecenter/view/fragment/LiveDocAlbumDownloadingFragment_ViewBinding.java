/*
 * Connects LiveDocAlbumDownloadingFragment to its inflated layout. The constructor looks up the
 * list, edit bar, select-all box and delete button by id, stores them in the fragment's fields,
 * and hooks both clickable views to onViewClicked. unbind reverses all of this and may only be
 * called once.
 */
package com.pribetia.livecenter.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDocAlbumDownloadingFragment_ViewBinding implements Unbinder {
  private LiveDocAlbumDownloadingFragment target;

  private View cbSelectAllView;
  private View btnDeleteView;

  @UiThread
  public LiveDocAlbumDownloadingFragment_ViewBinding(final LiveDocAlbumDownloadingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is absent from
    // the layout or the view has a different type.
    target.rcvAlbumList = Utils.findRequiredViewAsType(source, R.id.rcv_album_list, "field 'rcvAlbumList'", RecyclerView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
    cbSelectAllView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // produces a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocAlbumDownloadingFragment target = this.target;
    // A second unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAlbumList = null;
    target.llEdit = null;
    target.cbSelectAll = null;
    target.btnDelete = null;

    // Removing the listeners drops their references to the fragment, along with the cleared view
    // fields.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
