/*
 * Wires LiveDocAlbumHaveDownloadFragment to its layout. The constructor finds the four views by
 * id, assigns them to the fragment's fields, and routes clicks on the select-all box and the
 * delete button to onViewClicked. unbind clears all of it and may run only once.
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

public class LiveDocAlbumHaveDownloadFragment_ViewBinding implements Unbinder {
  private LiveDocAlbumHaveDownloadFragment target;

  private View cbSelectAllView;
  private View btnDeleteView;

  @UiThread
  public LiveDocAlbumHaveDownloadFragment_ViewBinding(final LiveDocAlbumHaveDownloadFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, with the quoted field name in the
    // message.
    target.rcvAlbumList = Utils.findRequiredViewAsType(source, R.id.rcv_album_list, "field 'rcvAlbumList'", RecyclerView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
    cbSelectAllView = view;
    // Clicks are debounced, so rapid repeated taps call onViewClicked once.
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
    LiveDocAlbumHaveDownloadFragment target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAlbumList = null;
    target.llEdit = null;
    target.cbSelectAll = null;
    target.btnDelete = null;

    // Clearing the listeners removes the remaining references these views hold to the fragment.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
