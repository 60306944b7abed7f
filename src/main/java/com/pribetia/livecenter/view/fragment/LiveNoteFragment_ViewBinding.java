/*
 * Binds the note fragment's RecyclerView: the constructor finds the required view in the inflated
 * layout and stores it on the fragment, and unbind clears that field once.
 */
package com.pribetia.livecenter.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveNoteFragment_ViewBinding implements Unbinder {
  private LiveNoteFragment target;

  @UiThread
  public LiveNoteFragment_ViewBinding(LiveNoteFragment target, View source) {
    this.target = target;

    target.rcvLiveNoteList = Utils.findRequiredViewAsType(source, R.id.rcv_live_note_list, "field 'rcvLiveNoteList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNoteFragment target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLiveNoteList = null;
  }
}
