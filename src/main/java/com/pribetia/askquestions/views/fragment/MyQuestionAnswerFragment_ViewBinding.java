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
  private MyQuestionAnswerFragment target;

  private View ivSearchView;

  private View btnQAMyQAView;

  private View btnQACommunityView;

  private View ivFilterView;

  private View btnQaResetView;

  private View btnCompleteView;

  private View llBottomBarView;

  private View rlClearKeywordView;

  private View fabAskQuestionView;

  private View fabQaVideoView;

  private View fabQaTextView;

  private View fabQaPhotoView;

  @UiThread
  public MyQuestionAnswerFragment_ViewBinding(final MyQuestionAnswerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.ll_search_view, "field 'llSearchView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_qa_my_qa, "field 'btnQAMyQA' and method 'onViewClicked'");
    target.btnQAMyQA = Utils.castView(view, R.id.btn_qa_my_qa, "field 'btnQAMyQA'", Button.class);
    btnQAMyQAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qa_community, "field 'btnQACommunity' and method 'onViewClicked'");
    target.btnQACommunity = Utils.castView(view, R.id.btn_qa_community, "field 'btnQACommunity'", Button.class);
    btnQACommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'slRefresh'", SwipeRefreshLayout.class);
    target.wvQa = Utils.findRequiredViewAsType(source, R.id.wv_qa, "field 'wvQa'", ObserveWebView.class);
    target.dlIndexFilterNav = Utils.findRequiredViewAsType(source, R.id.dl_index_filter_nav, "field 'dlIndexFilterNav'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvQaStatus = Utils.findRequiredViewAsType(source, R.id.rcv_qa_status, "field 'rcvQaStatus'", RecyclerView.class);
    target.rcvQaSection = Utils.findRequiredViewAsType(source, R.id.rcv_qa_section, "field 'rcvQaSection'", RecyclerView.class);
    target.rcvQaSubject = Utils.findRequiredViewAsType(source, R.id.rcv_qa_subject, "field 'rcvQaSubject'", RecyclerView.class);
    target.rcvQaGrade = Utils.findRequiredViewAsType(source, R.id.rcv_qa_grade, "field 'rcvQaGrade'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_qa_reset, "field 'btnQaReset' and method 'onViewClicked'");
    target.btnQaReset = Utils.castView(view, R.id.btn_qa_reset, "field 'btnQaReset'", Button.class);
    btnQaResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIndexFilter = Utils.findRequiredViewAsType(source, R.id.ll_index_filter, "field 'llIndexFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_res_search_view, "field 'llBottomBar' and method 'onViewClicked'");
    target.llBottomBar = Utils.castView(view, R.id.ll_res_search_view, "field 'llBottomBar'", LinearLayout.class);
    llBottomBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_res_clear_current_keyword, "field 'rlClearKeyword' and method 'onViewClicked'");
    target.rlClearKeyword = Utils.castView(view, R.id.rl_res_clear_current_keyword, "field 'rlClearKeyword'", RelativeLayout.class);
    rlClearKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_res_current_keyword, "field 'tvKeyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_ask_question, "field 'fabAskQuestion' and method 'onViewClicked'");
    target.fabAskQuestion = Utils.castView(view, R.id.fab_ask_question, "field 'fabAskQuestion'", FloatingActionButton.class);
    fabAskQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flOption = Utils.findRequiredViewAsType(source, R.id.fl_option, "field 'flOption'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_qa_video, "field 'fabQaVideo' and method 'onViewClicked'");
    target.fabQaVideo = Utils.castView(view, R.id.fab_qa_video, "field 'fabQaVideo'", FloatingActionButton.class);
    fabQaVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_qa_text, "field 'fabQaText' and method 'onViewClicked'");
    target.fabQaText = Utils.castView(view, R.id.fab_qa_text, "field 'fabQaText'", FloatingActionButton.class);
    fabQaTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_qa_photo, "field 'fabQaPhoto' and method 'onViewClicked'");
    target.fabQaPhoto = Utils.castView(view, R.id.fab_qa_photo, "field 'fabQaPhoto'", FloatingActionButton.class);
    fabQaPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvChapter = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'lvChapter'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.llSearchView = null;
    target.btnQAMyQA = null;
    target.btnQACommunity = null;
    target.slRefresh = null;
    target.wvQa = null;
    target.dlIndexFilterNav = null;
    target.ivFilter = null;
    target.rcvQaStatus = null;
    target.rcvQaSection = null;
    target.rcvQaSubject = null;
    target.rcvQaGrade = null;
    target.btnQaReset = null;
    target.btnComplete = null;
    target.llIndexFilter = null;
    target.llBottomBar = null;
    target.rlClearKeyword = null;
    target.tvKeyword = null;
    target.fabAskQuestion = null;
    target.flOption = null;
    target.fabQaVideo = null;
    target.fabQaText = null;
    target.fabQaPhoto = null;
    target.lvChapter = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    btnQAMyQAView.setOnClickListener(null);
    btnQAMyQAView = null;
    btnQACommunityView.setOnClickListener(null);
    btnQACommunityView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    btnQaResetView.setOnClickListener(null);
    btnQaResetView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    llBottomBarView.setOnClickListener(null);
    llBottomBarView = null;
    rlClearKeywordView.setOnClickListener(null);
    rlClearKeywordView = null;
    fabAskQuestionView.setOnClickListener(null);
    fabAskQuestionView = null;
    fabQaVideoView.setOnClickListener(null);
    fabQaVideoView = null;
    fabQaTextView.setOnClickListener(null);
    fabQaTextView = null;
    fabQaPhotoView.setOnClickListener(null);
    fabQaPhotoView = null;
  }
}
