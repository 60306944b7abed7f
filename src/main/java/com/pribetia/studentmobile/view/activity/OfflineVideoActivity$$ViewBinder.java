/*
 * Attaches the seven views of the offline-video screen to the activity's fields and detaches them
 * again. bind returns an InnerUnbinder whose constructor fills each field by resource id through
 * the Finder. vShadow is looked up with findRequiredView and kept as a plain View, while the
 * others are cast to their declared types by findRequiredViewAsType. The quoted field names appear
 * in the error raised when a required view is missing or has the wrong type.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.NoScrollViewPager;

public class OfflineVideoActivity$$ViewBinder<T extends OfflineVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OfflineVideoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
      target.tlOfflineVideo = finder.findRequiredViewAsType(source, R.id.tl_offline_video, "field 'tlOfflineVideo'", TabLayout.class);
      target.vpOfflineVideo = finder.findRequiredViewAsType(source, R.id.vp_offline_video, "field 'vpOfflineVideo'", NoScrollViewPager.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.vShadow = finder.findRequiredView(source, R.id.v_shadow, "field 'vShadow'");
      target.tvTotalMemory = finder.findRequiredViewAsType(source, R.id.tv_total_memory, "field 'tvTotalMemory'", TextView.class);
      target.tvSurplusMemory = finder.findRequiredViewAsType(source, R.id.tv_surplus_memory, "field 'tvSurplusMemory'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, instead of setting the fields to
      // null again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvEdit = null;
      target.tlOfflineVideo = null;
      target.vpOfflineVideo = null;
      target.ivBack = null;
      target.vShadow = null;
      target.tvTotalMemory = null;
      target.tvSurplusMemory = null;

      // Clearing target last is what lets the guard above catch a repeated unbind.
      this.target = null;
    }
  }
}
