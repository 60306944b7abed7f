/*
 * Connects CreateAssemblyTestActivity's annotated fields and click handler to the inflated layout,
 * and later disconnects them. The constructor finds each view by id and casts it to the field's
 * type. For the back icon, the difficulty row and the complete button, it also installs a
 * debouncing listener that forwards to onViewClicked. Those three views are kept in this object so
 * that unbind can remove their listeners, and unbind may run only once.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class CreateAssemblyTestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CreateAssemblyTestActivity target;

  private View ivBackView;
  private View rlChooseDifficultyView;
  private View btnCompleteView;

  @UiThread
  public CreateAssemblyTestActivity_ViewBinding(CreateAssemblyTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAssemblyTestActivity_ViewBinding(final CreateAssemblyTestActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_difficulty, "field 'tvDifficulty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_difficulty, "field 'rlChooseDifficulty' and method 'onViewClicked'");
    target.rlChooseDifficulty = Utils.castView(view, R.id.rl_choose_difficulty, "field 'rlChooseDifficulty'", RelativeLayout.class);
    rlChooseDifficultyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quesNum = Utils.findRequiredViewAsType(source, R.id.ques_num, "field 'quesNum'", TextView.class);
    target.etQuestionNum = Utils.findRequiredViewAsType(source, R.id.et_question_num, "field 'etQuestionNum'", EditText.class);
    target.tvTi = Utils.findRequiredViewAsType(source, R.id.tv_ti, "field 'tvTi'", TextView.class);
    target.rlChooseQuestionNum = Utils.findRequiredViewAsType(source, R.id.rl_choose_question_num, "field 'rlChooseQuestionNum'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so that the null check and the clearing use the same
    // reference; a second call throws.
    CreateAssemblyTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvDifficulty = null;
    target.rlChooseDifficulty = null;
    target.quesNum = null;
    target.etQuestionNum = null;
    target.tvTi = null;
    target.rlChooseQuestionNum = null;
    target.btnComplete = null;
    target.tvQuestionCount = null;

    // Removing the listeners from the kept views breaks the link from those views back to the
    // activity through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlChooseDifficultyView.setOnClickListener(null);
    rlChooseDifficultyView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
