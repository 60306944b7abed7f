/*
 * Binds the five annotated view fields of AnswerTroubleActivity by looking up each id under a root
 * view with a type check, and nulls them again on unbind.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class AnswerTroubleActivity_ViewBinding implements Unbinder {
  private AnswerTroubleActivity target;

  @UiThread
  public AnswerTroubleActivity_ViewBinding(AnswerTroubleActivity target) {
    // Given only the activity, the lookup starts at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerTroubleActivity_ViewBinding(AnswerTroubleActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails here rather than
    // later as a null field.
    target.rlTroubleState = Utils.findRequiredViewAsType(source, R.id.rl_trouble_state, "field 'rlTroubleState'", RelativeLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_answerQes_back, "field 'rlBack'", RelativeLayout.class);
    target.llFromCourse = Utils.findRequiredViewAsType(source, R.id.ll_trouble_fromCourse, "field 'llFromCourse'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_answerQue_name, "field 'tvName'", TextView.class);
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerTroubleActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTroubleState = null;
    target.rlBack = null;
    target.llFromCourse = null;
    target.tvName = null;
    target.lvChat = null;
  }
}
