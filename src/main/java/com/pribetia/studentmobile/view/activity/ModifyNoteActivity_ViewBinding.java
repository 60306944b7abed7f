/*
 * Binds three views of ModifyNoteActivity to its fields and sets them to null on unbind. The
 * fields and ids differ in name: etContent comes from content, tvSubmit from submit, and ivBack
 * from back. The decor view is the search root, a missing view throws an exception naming the
 * field, and a second unbind throws.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class ModifyNoteActivity_ViewBinding implements Unbinder {
  private ModifyNoteActivity target;

  @UiThread
  public ModifyNoteActivity_ViewBinding(ModifyNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNoteActivity_ViewBinding(ModifyNoteActivity target, View source) {
    this.target = target;

    // Each lookup casts the view to the field's type; a layout view of another class under the
    // same id makes binding fail.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'etContent'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'tvSubmit'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvSubmit = null;
    target.ivBack = null;
  }
}
