/*
 * Binds and releases the five views used by QaCenterFragment. The constructor looks up each id in
 * the inflated root and assigns it to the matching field; unbind() clears them again.
 */
package com.pribetia.qacenter.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.qacenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QaCenterFragment_ViewBinding implements Unbinder {
  private QaCenterFragment target;

  @UiThread
  public QaCenterFragment_ViewBinding(QaCenterFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name appears in
    // that error.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", BztTitleBar.class);
    target.magicIndicatorQaType = Utils.findRequiredViewAsType(source, R.id.magic_indicator_qa_type, "field 'magicIndicatorQaType'", MagicIndicator.class);
    target.vpQaPager = Utils.findRequiredViewAsType(source, R.id.vp_qa_pager, "field 'vpQaPager'", ViewPager.class);
    target.llTitlePlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_title_placeholder, "field 'llTitlePlaceholder'", LinearLayout.class);
    target.btnEditAsk = Utils.findRequiredViewAsType(source, R.id.btn_edit_ask, "field 'btnEditAsk'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaCenterFragment target = this.target;
    // A second unbind() call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why onDisallowEvent checks
    // vpQaPager.
    target.layoutTitle = null;
    target.magicIndicatorQaType = null;
    target.vpQaPager = null;
    target.llTitlePlaceholder = null;
    target.btnEditAsk = null;
  }
}
