/*
 * Binds the back and done layouts and the web view of KnowledgeFilterActivity by id, and sets them
 * back to null in unbind. Every lookup must succeed: a missing id or a wrong type throws, with the
 * field name in the message.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class KnowledgeFilterActivity_ViewBinding implements Unbinder {
  private KnowledgeFilterActivity target;

  @UiThread
  public KnowledgeFilterActivity_ViewBinding(KnowledgeFilterActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the content layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeFilterActivity_ViewBinding(KnowledgeFilterActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_filter_back, "field 'rlBack'", RelativeLayout.class);
    target.rlDone = Utils.findRequiredViewAsType(source, R.id.rl_filter_done, "field 'rlDone'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_knowledge_filter, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a second unbind throws at the check above.
    this.target = null;

    target.rlBack = null;
    target.rlDone = null;
    target.mWebView = null;
  }
}
