/*
 * Looks up the back layout and the two SwitchButton fields of HomeworkPublishActivity in its view
 * tree and stores them on the activity; unbind clears the same three fields. A missing id or a
 * view of another type makes the lookup throw, and the message names the field.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.kyleduo.switchbutton.SwitchButton;

public class HomeworkPublishActivity_ViewBinding implements Unbinder {
  private HomeworkPublishActivity target;

  @UiThread
  public HomeworkPublishActivity_ViewBinding(HomeworkPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkPublishActivity_ViewBinding(HomeworkPublishActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_publish_back, "field 'rlBack'", RelativeLayout.class);
    target.sbCheckAfterPublish = Utils.findRequiredViewAsType(source, R.id.sb_checkAfterPublish, "field 'sbCheckAfterPublish'", SwitchButton.class);
    target.sbUnableAnswer = Utils.findRequiredViewAsType(source, R.id.sb_UnableAnswer, "field 'sbUnableAnswer'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the null check above and throws instead of
    // running twice.
    this.target = null;

    target.rlBack = null;
    target.sbCheckAfterPublish = null;
    target.sbUnableAnswer = null;
  }
}
