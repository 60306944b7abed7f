/*
 * Wires the views of a question-and-answer screen layout into the fields of a
 * MyQuestionAnswerFragment and sends taps on twelve of them to that fragment's single
 * onViewClicked method. The constructor looks up each view by resource id inside the given source
 * view. It casts the view to the field's declared type and assigns it straight into the target.
 * For clickable views it also keeps the raw View here, so the listener can be detached later.
 * unbind reverses all of this and may succeed only once per instance.
 */
package com.pribetia.askquestions.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.widget.ListViewForScrollView;
import com.pribetia.widgets.commonWebView.ObserveWebView;

public class MyQuestionAnswerFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MyQuestionAnswerFragment target;

  /**
   * Holds the views that received a click listener, kept only so unbind can detach those
   * listeners. Each is assigned once in the constructor and cleared in unbind.
   */
  private View ivSearchView;
  private View btnQaMyQaView;
  private View btnQaCommunityView;
  private View ivFilterView;
  private View btnQaResetView;
  private View btnCompleteView;
  private View fabAskQuestionView;
  private View fabQaPhotoView;
  private View fabQaTextView;
  private View fabQaVideoView;
  private View llResSearchView;
  private View rlClearKeywordView;

  /**
   * ButterKnife's findRequiredView throws IllegalStateException, naming the quoted field, when the
   * id is absent from source. castView throws when the view's class does not match. So a layout
   * that lacks or mistypes any of these ids fails during construction, not later as a null field.
   */
  @UiThread
  public MyQuestionAnswerFragment_ViewBinding(final MyQuestionAnswerFragment target,
          View source) {
    this.target = target;

    // Scratch variable reused for every clickable lookup. The listeners never read it; they
    // receive the clicked view as their argument, so reassigning it for the next view does not
    // affect earlier listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous click
    // is still being handled, so a quick double tap calls onViewClicked once. All twelve listeners
    // call the same method, so onViewClicked must tell the views apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target here is the final constructor parameter captured by the listener, not
        // this.target, so it still reaches the fragment even after unbind nulls the field. Only
        // removing the listener in unbind breaks that link.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qa_my_qa, "field 'btnQAMyQA' and method 'onViewClicked'");
    target.btnQAMyQA = Utils.castView(view, R.id.btn_qa_my_qa, "field 'btnQAMyQA'", Button.class);
    btnQaMyQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qa_community, "field 'btnQACommunity' and method 'onViewClicked'");
    target.btnQACommunity = Utils.castView(view, R.id.btn_qa_community, "field 'btnQACommunity'", Button.class);
    btnQaCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound by type alone get no listener, so no raw View field is kept for them; unbind
    // only nulls the fragment's field.
    target.wvQa = Utils.findRequiredViewAsType(source, R.id.wv_qa, "field 'wvQa'", ObserveWebView.class);
    target.rcvQaSection = Utils.findRequiredViewAsType(source, R.id.rcv_qa_section, "field 'rcvQaSection'", RecyclerView.class);
    target.rcvQaSubject = Utils.findRequiredViewAsType(source, R.id.rcv_qa_subject, "field 'rcvQaSubject'", RecyclerView.class);
    target.rcvQaGrade = Utils.findRequiredViewAsType(source, R.id.rcv_qa_grade, "field 'rcvQaGrade'", RecyclerView.class);
    target.lvChapter = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'lvChapter'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_qa_reset, "field 'btnQaReset' and method 'onViewClicked'");
    target.btnQaReset = Utils.castView(view, R.id.btn_qa_reset, "field 'btnQaReset'", Button.class);
    btnQaResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    // Lookups go by resource id, not field name, so the drawer id dl_qa_filter_nav lands in
    // dlIndexFilterNav regardless of how either is spelled.
    target.dlIndexFilterNav = Utils.findRequiredViewAsType(source, R.id.dl_qa_filter_nav, "field 'dlIndexFilterNav'", DrawerLayout.class);
    target.llIndexFilter = Utils.findRequiredViewAsType(source, R.id.ll_qa_filter, "field 'llIndexFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_ask_question, "field 'fabAskQuestion' and method 'onViewClicked'");
    target.fabAskQuestion = Utils.castView(view, R.id.fab_ask_question, "field 'fabAskQuestion'", FloatingActionButton.class);
    fabAskQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_qa_photo, "field 'fabQaPhoto' and method 'onViewClicked'");
    target.fabQaPhoto = Utils.castView(view, R.id.fab_qa_photo, "field 'fabQaPhoto'", FloatingActionButton.class);
    fabQaPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_qa_text, "field 'fabQaText' and method 'onViewClicked'");
    target.fabQaText = Utils.castView(view, R.id.fab_qa_text, "field 'fabQaText'", FloatingActionButton.class);
    fabQaTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_qa_video, "field 'fabQaVideo' and method 'onViewClicked'");
    target.fabQaVideo = Utils.castView(view, R.id.fab_qa_video, "field 'fabQaVideo'", FloatingActionButton.class);
    fabQaVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcvQaStatus = Utils.findRequiredViewAsType(source, R.id.rcv_qa_status, "field 'rcvQaStatus'", RecyclerView.class);
    // The id ll_res_search_view fills both target.llSearchView and this object's llResSearchView;
    // the second copy exists only for detaching the listener.
    view = Utils.findRequiredView(source, R.id.ll_res_search_view, "field 'llSearchView' and method 'onViewClicked'");
    target.llSearchView = Utils.castView(view, R.id.ll_res_search_view, "field 'llSearchView'", LinearLayout.class);
    llResSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The keyword text view is display-only. Clearing it is handled through the separate
    // rlClearKeyword click target bound next.
    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_current_search_keyword, "field 'tvKeyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_res_clear_current_keyword, "field 'rlClearKeyword' and method 'onViewClicked'");
    target.rlClearKeyword = Utils.castView(view, R.id.rl_res_clear_current_keyword, "field 'rlClearKeyword'", RelativeLayout.class);
    rlClearKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.slRefresh = Utils.findRequiredViewAsType(source, R.id.sl_qa_refresh, "field 'slRefresh'", SwipeRefreshLayout.class);
    target.flOption = Utils.findRequiredViewAsType(source, R.id.fl_ask_option, "field 'flOption'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else is cleared. A
    // repeated call therefore stops at the check with "Bindings already cleared." instead of
    // failing on null views partway through.
    MyQuestionAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor assigned means the fragment no longer references the
    // views after unbinding. All 24 bound fields are listed, including the ones without click
    // handlers.
    target.ivSearch = null;
    target.btnQAMyQA = null;
    target.btnQACommunity = null;
    target.ivFilter = null;
    target.wvQa = null;
    target.rcvQaSection = null;
    target.rcvQaSubject = null;
    target.rcvQaGrade = null;
    target.lvChapter = null;
    target.btnQaReset = null;
    target.btnComplete = null;
    target.llBottomBar = null;
    target.dlIndexFilterNav = null;
    target.llIndexFilter = null;
    target.fabAskQuestion = null;
    target.fabQaPhoto = null;
    target.fabQaText = null;
    target.fabQaVideo = null;
    target.rcvQaStatus = null;
    target.llSearchView = null;
    target.tvKeyword = null;
    target.rlClearKeyword = null;
    target.slRefresh = null;
    target.flOption = null;

    // Setting each listener to null drops the anonymous listener and its captured fragment
    // reference, so the views no longer keep the fragment reachable. These fields are non-null
    // here because the constructor either assigned all twelve or threw before this object could be
    // used.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    btnQaMyQaView.setOnClickListener(null);
    btnQaMyQaView = null;
    btnQaCommunityView.setOnClickListener(null);
    btnQaCommunityView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    btnQaResetView.setOnClickListener(null);
    btnQaResetView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    fabAskQuestionView.setOnClickListener(null);
    fabAskQuestionView = null;
    fabQaPhotoView.setOnClickListener(null);
    fabQaPhotoView = null;
    fabQaTextView.setOnClickListener(null);
    fabQaTextView = null;
    fabQaVideoView.setOnClickListener(null);
    fabQaVideoView = null;
    llResSearchView.setOnClickListener(null);
    llResSearchView = null;
    rlClearKeywordView.setOnClickListener(null);
    // After this line this object holds no views and no target, and another unbind throws.
    rlClearKeywordView = null;
  }
}
