/*
 * Binds the four view fields of LiveCenterHighFragment to views in an inflated layout and clears
 * them again. The constructor looks up each view by id in the source view and assigns it to the
 * target field; unbind nulls those fields and drops the target reference, so it can succeed only
 * once.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveCenterHighFragment_ViewBinding implements Unbinder {
  private LiveCenterHighFragment target;

  @UiThread
  public LiveCenterHighFragment_ViewBinding(LiveCenterHighFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted text
    // names the field in that error.
    target.miMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_magic_indicator, "field 'miMagicIndicator'", MagicIndicator.class);
    target.vpLiveCenter = Utils.findRequiredViewAsType(source, R.id.vp_live_center, "field 'vpLiveCenter'", ViewPager.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.ivLiveSearch = Utils.findRequiredViewAsType(source, R.id.iv_live_search, "field 'ivLiveSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCenterHighFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miMagicIndicator = null;
    target.vpLiveCenter = null;
    target.ivActivity = null;
    target.ivLiveSearch = null;
  }
}
