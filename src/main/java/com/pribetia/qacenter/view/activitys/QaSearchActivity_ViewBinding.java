/*
 * Wires the search screen's views into the QaSearchActivity fields and sends three of them to its
 * onViewClicked. The constructor looks up each view by id under a root view, stores it on the
 * activity, and gives the clear-keyword, cancel and clear-history views debounced click listeners.
 * Those three views are also kept in this object's own fields so unbind can detach their
 * listeners. unbind clears all references and throws if it is called again.
 */
package com.pribetia.qacenter.view.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.pribetia.qacenter.R;

public class QaSearchActivity_ViewBinding implements Unbinder {
  private QaSearchActivity target;

  private View rlResSearchClearKeywordClickView;

  private View tvSearchCancelClickView;

  private View ivClearHistoryClickView;

  @UiThread
  public QaSearchActivity_ViewBinding(QaSearchActivity target) {
    // The decor view is the search root, so the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaSearchActivity_ViewBinding(final QaSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw; the quoted text names the field in the error.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_res_search_clear_keyword, "field 'rlResSearchClearKeyword' and method 'onViewClicked'");
    target.rlResSearchClearKeyword = Utils.castView(view, R.id.rl_res_search_clear_keyword, "field 'rlResSearchClearKeyword'", RelativeLayout.class);
    rlResSearchClearKeywordClickView = view;
    // All three listeners call the same onViewClicked, which branches on the view id. Debouncing
    // folds rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onViewClicked'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    tvSearchCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tagSearchHistory = Utils.findRequiredViewAsType(source, R.id.tag_search_history, "field 'tagSearchHistory'", TagContainerLayout.class);
    target.rcvSearchResult = Utils.findRequiredViewAsType(source, R.id.rcv_search_result, "field 'rcvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'ivClearHistory' and method 'onViewClicked'");
    target.ivClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
    ivClearHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlClearHistory = Utils.findRequiredViewAsType(source, R.id.rl_clear_history, "field 'rlClearHistory'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaSearchActivity target = this.target;
    // Guards against a second unbind; target is cleared first to mark the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKeyword = null;
    target.rlResSearchClearKeyword = null;
    target.tvSearchCancel = null;
    target.llTop = null;
    target.tagSearchHistory = null;
    target.rcvSearchResult = null;
    target.ivClearHistory = null;
    target.rlClearHistory = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    rlResSearchClearKeywordClickView.setOnClickListener(null);
    rlResSearchClearKeywordClickView = null;
    tvSearchCancelClickView.setOnClickListener(null);
    tvSearchCancelClickView = null;
    ivClearHistoryClickView.setOnClickListener(null);
    ivClearHistoryClickView = null;
  }
}
