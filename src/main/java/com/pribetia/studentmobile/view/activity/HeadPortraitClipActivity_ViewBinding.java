/*
 * Finds each of the five views by id under a root view and assigns it to the matching field of the
 * activity. unbind later nulls those fields.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class HeadPortraitClipActivity_ViewBinding implements Unbinder {
  private HeadPortraitClipActivity target;

  @UiThread
  public HeadPortraitClipActivity_ViewBinding(HeadPortraitClipActivity target) {
    // With no root given, lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadPortraitClipActivity_ViewBinding(HeadPortraitClipActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type causes an exception here, naming the field in the
    // message.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", CropImageView.class);
    target.tvRotate = Utils.findRequiredViewAsType(source, R.id.tv_rotate, "field 'tvRotate'", ImageView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadPortraitClipActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvRotate = null;
    target.tvReset = null;
    target.tvOk = null;
    target.tvCancel = null;
  }
}
