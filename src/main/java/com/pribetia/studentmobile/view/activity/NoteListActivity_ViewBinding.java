/*
 * Connects nine view fields of a NoteListActivity to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches the activity's whole window. The
 * two-argument constructor looks up each id under the given source view and casts it to the
 * field's type. unbind drops the activity reference and nulls every field, and it may be called
 * only once per binding object.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NoteListActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. Its being null is what marks the bindings as cleared.
   */
  private NoteListActivity target;

  @UiThread
  public NoteListActivity_ViewBinding(NoteListActivity target) {
    // The decor view holds the full window hierarchy, so the content view must already be set when
    // this runs, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteListActivity_ViewBinding(NoteListActivity target, View source) {
    this.target = target;

    // The quoted field name is passed only for the lookup's error message when the view is missing
    // or has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    target.noteFilter = Utils.findRequiredViewAsType(source, R.id.ll_note_filter, "field 'noteFilter'", LinearLayout.class);
    target.noteRcv = Utils.findRequiredViewAsType(source, R.id.note_rcv, "field 'noteRcv'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.note_list_ptr_classic_frameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.lvCircularJump = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'lvCircularJump'", LVCircularJump.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'empty'", ImageView.class);
    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.tv_note_search_keyword, "field 'mKeyword'", TextView.class);
    target.noteClearBtn = Utils.findRequiredViewAsType(source, R.id.rl_note_clear_keyword, "field 'noteClearBtn'", RelativeLayout.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_note_searchView, "field 'mSearchBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteListActivity target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.ivBack = null;
    target.noteFilter = null;
    target.noteRcv = null;
    target.ptrClassicFrameLayout = null;
    target.lvCircularJump = null;
    target.empty = null;
    target.mKeyword = null;
    target.noteClearBtn = null;
    target.mSearchBar = null;
  }
}
