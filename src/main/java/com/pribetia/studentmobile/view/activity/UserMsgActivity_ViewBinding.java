/*
 * ButterKnife binder for the user-profile screen that fills UserMsgActivity's view fields from the
 * layout and later clears them. The two-argument constructor looks up each view by its resource id
 * and casts it to the field's type. The one-argument constructor uses the activity's window decor
 * view as the root for those lookups. unbind() nulls every field it set and may be called only
 * once per binder. The screen must already have its content view set when the binder is created,
 * or the required lookups fail.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.widgets.views.CircleTextView;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Holds the only link from binder to activity; unbind() uses it to know whether clearing has
 * already happened.
 */
public class UserMsgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as cleared.
   */
  private UserMsgActivity target;

  @UiThread
  public UserMsgActivity_ViewBinding(UserMsgActivity target) {
    // Searches the whole window, so setContentView must have run first or every lookup below finds
    // nothing.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, which lets the same field set be filled from any inflated
   * hierarchy containing these ids.
   */
  @UiThread
  public UserMsgActivity_ViewBinding(UserMsgActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException if the id is absent under
    // source, naming the quoted field in the message; a wrong view class fails the cast in the
    // same way.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_usermessage_back, "field 'rlBack'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_usermessage_head, "field 'ivHead'", ImageView.class);
    target.tvHeaderCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_header_check_status, "field 'tvHeaderCheckStatus'", CircleTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_birthday, "field 'tvBirthday'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_school, "field 'tvSchool'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_period, "field 'tvPeriod'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_grade, "field 'tvGrade'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_class, "field 'tvClass'", TextView.class);
    target.rlChangeHead = Utils.findRequiredViewAsType(source, R.id.rl_usermessage_changeHead, "field 'rlChangeHead'", RelativeLayout.class);
    target.rlGrade = Utils.findRequiredViewAsType(source, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.btnPicture = Utils.findRequiredViewAsType(source, R.id.btn_picture, "field 'btnPicture'", Button.class);
    target.btnPictureCancel = Utils.findRequiredViewAsType(source, R.id.btn_picture_cancel, "field 'btnPictureCancel'", Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The crop view is looked up by an id spelled in capitals, unlike the other ids, so a rename
    // in the layout must match it exactly.
    target.cImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'cImageView'", CropImageView.class);
  }

  /**
   * Releases the activity's view references so the binder does not keep the view tree reachable
   * after the activity is done with it.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserMsgActivity target = this.target;
    // A second unbind() lands here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the double-call guard holds even if a later step throws.
    this.target = null;

    // Fields are nulled on the local copy, since this.target is already null.
    target.rlBack = null;
    target.ivHead = null;
    target.tvHeaderCheckStatus = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvSchool = null;
    target.tvPeriod = null;
    target.tvGrade = null;
    target.tvClass = null;
    target.rlChangeHead = null;
    target.rlGrade = null;
    target.llPicture = null;
    target.btnPicture = null;
    target.btnPictureCancel = null;
    target.llContent = null;
    target.cImageView = null;
  }
}
