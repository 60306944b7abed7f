/*
 * Connects StudyFragment's annotated fields to views found by id in the inflated layout, and later
 * clears them. The constructor fills every field with one typed lookup per id, and unbind sets all
 * of them back to null. The fragment's view fields hold views only between these two calls.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private StudyFragment target;

  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under the source view and the found view to be of the
    // given class. Otherwise ButterKnife throws an IllegalStateException that names the field
    // given in the quoted description.
    target.btnCourse = Utils.findRequiredViewAsType(source, R.id.btn_teach_course, "field 'btnCourse'", Button.class);
    target.btnHomework = Utils.findRequiredViewAsType(source, R.id.btn_teach_homework, "field 'btnHomework'", Button.class);
    target.btnEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
    target.llTeachCourse = Utils.findRequiredViewAsType(source, R.id.ll_teach_course, "field 'llTeachCourse'", LinearLayout.class);
    target.llTeachHomework = Utils.findRequiredViewAsType(source, R.id.ll_teach_homework, "field 'llTeachHomework'", LinearLayout.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_teach_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_teach_filter, "field 'llFilter'", LinearLayout.class);
    target.tlHomework = Utils.findRequiredViewAsType(source, R.id.tl_homework, "field 'tlHomework'", TabLayout.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
    target.tlEvaluate = Utils.findRequiredViewAsType(source, R.id.tl_evaluate, "field 'tlEvaluate'", TabLayout.class);
    target.vpEvaluate = Utils.findRequiredViewAsType(source, R.id.vp_evaluate, "field 'vpEvaluate'", ViewPager.class);
    target.tlCourse = Utils.findRequiredViewAsType(source, R.id.tl_course, "field 'tlCourse'", TabLayout.class);
    target.vpHomework = Utils.findRequiredViewAsType(source, R.id.vp_homework, "field 'vpHomework'", ViewPager.class);
    target.mTvCurrentKeyword = Utils.findRequiredViewAsType(source, R.id.tv_homework_search_keyword, "field 'mTvCurrentKeyword'", TextView.class);
    target.mRlClearKeywordBtn = Utils.findRequiredViewAsType(source, R.id.rl_homework_clear_keyword, "field 'mRlClearKeywordBtn'", RelativeLayout.class);
    target.mLlSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_homework_searchView, "field 'mLlSearchBar'", LinearLayout.class);
    target.mCourseKeyword = Utils.findRequiredViewAsType(source, R.id.tv_course_search_keyword, "field 'mCourseKeyword'", TextView.class);
    target.CourseClearBtn = Utils.findRequiredViewAsType(source, R.id.rl_course_clear_keyword, "field 'CourseClearBtn'", RelativeLayout.class);
    target.mCourseSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_course_searchView, "field 'mCourseSearchBar'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree; after this, any use of
    // these fields in StudyFragment finds null until the fragment is bound again.
    target.btnCourse = null;
    target.btnHomework = null;
    target.btnEvaluate = null;
    target.llTeachCourse = null;
    target.llTeachHomework = null;
    target.llEvaluate = null;
    target.llFilter = null;
    target.tlHomework = null;
    target.vpCourse = null;
    target.tlEvaluate = null;
    target.vpEvaluate = null;
    target.tlCourse = null;
    target.vpHomework = null;
    target.mTvCurrentKeyword = null;
    target.mRlClearKeywordBtn = null;
    target.mLlSearchBar = null;
    target.mCourseKeyword = null;
    target.CourseClearBtn = null;
    target.mCourseSearchBar = null;
    target.llTitle = null;
  }
}
