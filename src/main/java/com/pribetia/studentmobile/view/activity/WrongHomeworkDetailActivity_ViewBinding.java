/*
 * Fills the activity's @BindView fields by finding each view id under a root view and casting it
 * to the field's declared type, then clears those fields again on unbind. ButterKnife.bind in
 * onCreate creates it with the window's decor view as root, so setContentView must already have
 * run. Each field description string names the field in the error raised when a required view is
 * missing or has the wrong type.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.NoScrollViewPager;

/**
 * Holds the activity only until unbind, which also serves as the marker that the bindings are
 * still active.
 */
public class WrongHomeworkDetailActivity_ViewBinding implements Unbinder {
  private WrongHomeworkDetailActivity target;

  @UiThread
  public WrongHomeworkDetailActivity_ViewBinding(WrongHomeworkDetailActivity target) {
    // The decor view is the window root, so the search covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongHomeworkDetailActivity_ViewBinding(WrongHomeworkDetailActivity target, View source) {
    this.target = target;

    target.tlWrongHomework = Utils.findRequiredViewAsType(source, R.id.tl_wrong_homework, "field 'tlWrongHomework'", TabLayout.class);
    // The layout must declare a NoScrollViewPager here, or the typed lookup fails at bind time.
    target.vpWrongHomework = Utils.findRequiredViewAsType(source, R.id.vp_wrong_homework, "field 'vpWrongHomework'", NoScrollViewPager.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCutWrongHomework = Utils.findRequiredViewAsType(source, R.id.cut_wrong_homework, "field 'tvCutWrongHomework'", TextView.class);
    target.llAllType = Utils.findRequiredViewAsType(source, R.id.ll_all_type, "field 'llAllType'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivAllType = Utils.findRequiredViewAsType(source, R.id.iv_all_type, "field 'ivAllType'", ImageView.class);
    target.llAllDifficult = Utils.findRequiredViewAsType(source, R.id.ll_all_difficult, "field 'llAllDifficult'", LinearLayout.class);
    target.tvDifficult = Utils.findRequiredViewAsType(source, R.id.tv_difficult, "field 'tvDifficult'", TextView.class);
    target.ivAllDifficult = Utils.findRequiredViewAsType(source, R.id.iv_all_difficult, "field 'ivAllDifficult'", ImageView.class);
    target.llKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_point, "field 'llKnowledgePoint'", LinearLayout.class);
    target.ivKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_point, "field 'ivKnowledgePoint'", ImageView.class);
    target.lvSubjectType = Utils.findRequiredViewAsType(source, R.id.lv_subject_type, "field 'lvSubjectType'", ListView.class);
    target.lvDifficultLevel = Utils.findRequiredViewAsType(source, R.id.lv_difficult_level, "field 'lvDifficultLevel'", ListView.class);
    target.llShadow = Utils.findRequiredViewAsType(source, R.id.ll_shadow, "field 'llShadow'", LinearLayout.class);
    target.llFilterShadow = Utils.findRequiredViewAsType(source, R.id.ll_filter_shadow, "field 'llFilterShadow'", LinearLayout.class);
    target.rlTabCantClick = Utils.findRequiredViewAsType(source, R.id.rl_tabLayout_cantClick, "field 'rlTabCantClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongHomeworkDetailActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.tlWrongHomework = null;
    target.vpWrongHomework = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvCutWrongHomework = null;
    target.llAllType = null;
    target.tvType = null;
    target.ivAllType = null;
    target.llAllDifficult = null;
    target.tvDifficult = null;
    target.ivAllDifficult = null;
    target.llKnowledgePoint = null;
    target.ivKnowledgePoint = null;
    target.lvSubjectType = null;
    target.lvDifficultLevel = null;
    target.llShadow = null;
    target.llFilterShadow = null;
    target.rlTabCantClick = null;
  }
}
