/*
 * Binds a MessageListFragment to its inflated layout. The constructor finds four views by id in
 * the given root and writes them into the fragment's fields, and unbind writes null back into the
 * same fields. The constructor runs on the UI thread after inflation, and each binding can be
 * unbound only once.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  @UiThread
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view there has another type; the quoted
    // field name is used in that error message.
    target.teacherMsgRcv = Utils.findRequiredViewAsType(source, R.id.teacher_msg_rcv, "field 'teacherMsgRcv'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", PtrClassicFrameLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherMsgRcv = null;
    target.loadingView = null;
    target.frameLayout = null;
    target.ivEmpty = null;
  }
}
