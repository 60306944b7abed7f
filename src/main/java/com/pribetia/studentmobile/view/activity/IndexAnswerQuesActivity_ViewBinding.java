/*
 * Finds the list, back layout, ask button, empty-state text and pull-to-refresh frame of
 * IndexAnswerQuesActivity in its view tree and assigns them to the activity's fields; unbind sets
 * the same five fields back to null. Each lookup throws if the id is absent or the view has
 * another type, and the message carries the field name.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IndexAnswerQuesActivity_ViewBinding implements Unbinder {
  private IndexAnswerQuesActivity target;

  @UiThread
  public IndexAnswerQuesActivity_ViewBinding(IndexAnswerQuesActivity target) {
    // Searches from the decor view, so every view of the content layout can be found; binding must
    // therefore come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexAnswerQuesActivity_ViewBinding(IndexAnswerQuesActivity target, View source) {
    this.target = target;

    target.lvAnswerQues = Utils.findRequiredViewAsType(source, R.id.lv_answerQuestion, "field 'lvAnswerQues'", ListView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.askQuestion = Utils.findRequiredViewAsType(source, R.id.ask_question, "field 'askQuestion'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_ques, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAnswerQuesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAnswerQues = null;
    target.rlBack = null;
    target.askQuestion = null;
    target.emptyView = null;
    target.ptrClassicFrameLayout = null;
  }
}
