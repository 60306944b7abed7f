/*
 * Finds CommonPicturePreviewActivity's back button, title text and photo view under a root view
 * and sets them on the activity. It routes back-button clicks to onViewClicked. unbind clears the
 * fields and the listener.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.github.chrisbanes.photoview.PhotoView;

public class CommonPicturePreviewActivity_ViewBinding implements Unbinder {
  private CommonPicturePreviewActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View ivBackClickView;

  @UiThread
  public CommonPicturePreviewActivity_ViewBinding(CommonPicturePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPicturePreviewActivity_ViewBinding(final CommonPicturePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names both the field and the click method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // Casts the found view to ImageView, and fails with the field's name if the type does not
    // match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPicturePreviewActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.photoView = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // click handler.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
