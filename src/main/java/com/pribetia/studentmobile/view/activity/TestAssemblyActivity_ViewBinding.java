/*
 * Binds the views of TestAssemblyActivity's layout into the activity's fields and sends clicks on
 * seven of them to the activity's single onViewClicked handler. The two-argument constructor looks
 * up each id under a root view, failing when an id is absent or has the wrong type, and wires a
 * click listener on each clickable view. It also keeps its own reference to each clickable view.
 * unbind reverses this: it nulls the activity's fields and detaches every listener. It then treats
 * the binding as spent, so a second call throws.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class TestAssemblyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here is how unbind recognizes that the
   * bindings were already cleared.
   */
  private TestAssemblyActivity target;

  /**
   * These references are kept apart from the target's fields because unbind nulls those fields
   * first and still needs each clickable view to remove its listener.
   */
  private View ivBackView;
  private View rlGradeView;
  private View rlSubjectView;
  private View rlDifficultyView;
  private View rlChapterKnowledgePointView;
  private View rlAddView;
  private View btnCompleteView;

  @UiThread
  public TestAssemblyActivity_ViewBinding(TestAssemblyActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAssemblyActivity_ViewBinding(final TestAssemblyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the description string to name the
    // field and method in the error; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view forwards itself as p0, which is the only way the shared handler can
        // tell which one fired.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and keeps no extra reference.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'rlGrade' and method 'onViewClicked'");
    target.rlGrade = Utils.castView(view, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
    rlGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_subject, "field 'rlSubject' and method 'onViewClicked'");
    target.rlSubject = Utils.castView(view, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    rlSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_difficulty, "field 'tvDifficulty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_difficulty, "field 'rlDifficulty' and method 'onViewClicked'");
    target.rlDifficulty = Utils.castView(view, R.id.rl_difficulty, "field 'rlDifficulty'", RelativeLayout.class);
    rlDifficultyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChapterKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.tv_chapter_knowledge_point, "field 'tvChapterKnowledgePoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chapter_knowledge_point, "field 'rlChapterKnowledgePoint' and method 'onViewClicked'");
    target.rlChapterKnowledgePoint = Utils.castView(view, R.id.rl_chapter_knowledge_point, "field 'rlChapterKnowledgePoint'", RelativeLayout.class);
    rlChapterKnowledgePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list views and text labels are bound as fields only; nothing here sets their adapters or
    // content.
    target.rcvChapterKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.rcv_chapter_knowledge_point, "field 'rcvChapterKnowledgePoint'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llChapterKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.ll_chapter_knowledge_point, "field 'llChapterKnowledgePoint'", LinearLayout.class);
    target.rcvQuestionType = Utils.findRequiredViewAsType(source, R.id.rcv_question_type, "field 'rcvQuestionType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // This is the seventh and last clickable view; its listener must also be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overriding classes must call this implementation so the base fields and listeners are released
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestAssemblyActivity target = this.target;
    // Copying the target and nulling the field before anything else makes a repeated unbind fail
    // with a clear IllegalStateException instead of a null pointer on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvGrade = null;
    target.rlGrade = null;
    target.tvSubject = null;
    target.rlSubject = null;
    target.tvDifficulty = null;
    target.rlDifficulty = null;
    target.tvChapterKnowledgePoint = null;
    target.rlChapterKnowledgePoint = null;
    target.rcvChapterKnowledgePoint = null;
    target.rlAdd = null;
    target.tvAdd = null;
    target.llChapterKnowledgePoint = null;
    target.rcvQuestionType = null;
    target.btnComplete = null;

    // Removing the listeners drops the anonymous listeners that capture the target, so the views
    // stop referencing the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlGradeView.setOnClickListener(null);
    rlGradeView = null;
    rlSubjectView.setOnClickListener(null);
    rlSubjectView = null;
    rlDifficultyView.setOnClickListener(null);
    rlDifficultyView = null;
    rlChapterKnowledgePointView.setOnClickListener(null);
    rlChapterKnowledgePointView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
