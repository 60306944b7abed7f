/*
 * Binds the four annotated view fields of AdDisplayActivity by looking up each id under a root
 * view and casting the result to the field's type, then clears those fields again on unbind.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.zhouwei.mzbanner.MZBannerView;

public class AdDisplayActivity_ViewBinding implements Unbinder {
  private AdDisplayActivity target;

  @UiThread
  public AdDisplayActivity_ViewBinding(AdDisplayActivity target) {
    // The one-argument form searches from the window's decor view, so it has to run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdDisplayActivity_ViewBinding(AdDisplayActivity target, View source) {
    this.target = target;

    target.flSingleAd = Utils.findRequiredViewAsType(source, R.id.fl_single_ad, "field 'flSingleAd'", FrameLayout.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_ad_skip, "field 'tvSkip'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerView'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDisplayActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSingleAd = null;
    target.tvSkip = null;
    target.ivAd = null;
    target.bannerView = null;
  }
}
