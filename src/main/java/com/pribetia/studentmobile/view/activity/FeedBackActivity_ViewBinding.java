/*
 * Connects each view field of FeedBackActivity to its view in the layout by ID and clears the
 * fields again on unbind. Each lookup checks that the view exists and has the expected type, and
 * the field name is passed so a failure can say which field is missing. The one-argument
 * constructor searches the activity's whole window.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // The IDs match the @BindView annotations on the activity's fields; a view missing from the
    // layout, or one of the wrong class, fails here during binding.
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback_module, "field 'rlFeedback'", RelativeLayout.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.tvModule = Utils.findRequiredViewAsType(source, R.id.tv_module, "field 'tvModule'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlLoadingBar = Utils.findRequiredViewAsType(source, R.id.rl_loading_bar, "field 'rlLoadingBar'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_feedBack, "field 'etContent'", EditText.class);
    target.etModuleDec = Utils.findRequiredViewAsType(source, R.id.et_module_dec, "field 'etModuleDec'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_add_img, "field 'rvImg'", RecyclerView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.btnPicture = Utils.findRequiredViewAsType(source, R.id.btn_picture, "field 'btnPicture'", Button.class);
    target.btnPictureCancel = Utils.findRequiredViewAsType(source, R.id.btn_picture_cancel, "field 'btnPictureCancel'", Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.cImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'cImageView'", CropImageView.class);
  }

  /**
   * Can succeed only once: target is cleared first, so a second call throws IllegalStateException.
   * Every bound field is then set to null, so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFeedback = null;
    target.ivFeedback = null;
    target.tvModule = null;
    target.rlBack = null;
    target.rlLoadingBar = null;
    target.ivLoading = null;
    target.btnSubmit = null;
    target.etContent = null;
    target.etModuleDec = null;
    target.rvImg = null;
    target.llPicture = null;
    target.btnPicture = null;
    target.btnPictureCancel = null;
    target.llContent = null;
    target.cImageView = null;
  }
}
