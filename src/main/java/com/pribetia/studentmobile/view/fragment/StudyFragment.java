/*
 * Hosts three switchable panels, course, homework and self-test, each a ViewPager with tabs whose
 * page adapter receives a filter config object held here. onCreateView binds the views once, seeds
 * the three configs from the stored grade and term preferences, picks the starting panel from the
 * application-wide jump flag and then builds the adapters, so each config exists before its
 * adapter gets it. The filter and search buttons start activities for a result, and
 * onActivityResult routes each result by its request code, updates the matching config and hands
 * it back to that panel's adapter. Which panel is visible also serves as the record of the current
 * tab, and it is read when the filter screen is opened.
 */
package com.pribetia.studentmobile.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.CourseFragmentPagerAdapter;
import com.pribetia.studentmobile.adapter.EvaluatePageAdapter;
import com.pribetia.studentmobile.adapter.HomeworkFragmentPagerAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.StudyFilterConfig;
import com.pribetia.studentmobile.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.studentmobile.common.enums.StateBar;
import com.pribetia.studentmobile.presenter.TeachPresenter;
import com.pribetia.studentmobile.view.activity.ResourceSearchActivity;
import com.pribetia.studentmobile.view.activity.TeachFilterActivity;
import com.pribetia.studentmobile.view.interface4view.ITeachView;
import com.pribetia.utils.PreferencesUtils;
import com.google.gson.Gson;

/**
 * 描述：学习发现
 *
 * @ClassName StudyFragment
 * @Description 学习发现Fragment
 */


public class StudyFragment extends BaseFragment implements ITeachView, View.OnClickListener {


    /**
     * Request codes for the two keyword searches; they and RESOURCE_FILTER_REQUEST_CODE must all
     * differ, because onActivityResult tells the results apart only by this code.
     */
    public static final int HOMEWORK_SEARCH_REQUEST_CODE = 5;
    public static final int COURSE_SEARCH_REQUEST_CODE = 6;
    @BindView(R.id.btn_teach_course)
    Button btnCourse;
    @BindView(R.id.btn_teach_homework)
    Button btnHomework;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    @BindView(R.id.ll_teach_course)
    LinearLayout llTeachCourse;
    @BindView(R.id.ll_teach_homework)
    LinearLayout llTeachHomework;
    @BindView(R.id.ll_teach_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.ll_teach_filter)
    LinearLayout llFilter;
    @BindView(R.id.tl_homework)
    TabLayout tlHomework;
    @BindView(R.id.vp_course)
    ViewPager vpCourse;
    @BindView(R.id.tl_evaluate)
    TabLayout tlEvaluate;
    @BindView(R.id.vp_evaluate)
    ViewPager vpEvaluate;
    @BindView(R.id.tl_course)
    TabLayout tlCourse;
    @BindView(R.id.vp_homework)
    ViewPager vpHomework;
    @BindView(R.id.tv_homework_search_keyword)
    TextView mTvCurrentKeyword;
    @BindView(R.id.rl_homework_clear_keyword)
    RelativeLayout mRlClearKeywordBtn;
    @BindView(R.id.ll_homework_searchView)
    LinearLayout mLlSearchBar;
    @BindView(R.id.tv_course_search_keyword)
    TextView mCourseKeyword;
    @BindView(R.id.rl_course_clear_keyword)
    RelativeLayout CourseClearBtn;
    @BindView(R.id.ll_course_searchView)
    LinearLayout mCourseSearchBar;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    private View rootView;
    private HomeworkFragmentPagerAdapter homeworkAdapter;
    private CourseFragmentPagerAdapter courseAdapter;
    private EvaluatePageAdapter evaluatePageAdapter;
    private TeachPresenter teachPresenter;
    /**
     * Filter state for each panel, created with the fragment and handed by reference to the
     * adapters in initTab; later changes are made on these same objects and then re-sent through
     * the adapter setters. Homework and self-test keep grade and term in separate fields, while
     * course keeps them joined in its grade code.
     */
    private HomeworkFilterConfig homeworkFilterConfig = new HomeworkFilterConfig();
    private HomeworkFilterConfig courseFilterConfig = new HomeworkFilterConfig();
    private HomeworkFilterConfig evaluateFilterConfig = new HomeworkFilterConfig();

    /**
     * Application singleton, read for the start-panel flag and for the per-panel finished flags
     * that trigger a page refresh.
     */
    private LoginUserMsgApplication app = LoginUserMsgApplication.getInstance();
    public static final int RESOURCE_FILTER_REQUEST_CODE = 2;

    /**
     * Bundle key for the panel type, written when the filter screen is opened and read back from
     * its result to choose which config to update; the values used are "course", "homework" and
     * "evaluate".
     */
    public static final String TYPE = "type";

    /**
     * Keys for the current filter values sent to the filter screen; course sends no term code
     * because its grade code already carries the term.
     */
    public static final String KEY_GRADECODE = "grade_code";
    public static final String KEY_TERMCODE = "term_code";
    public static final String KEY_SUBJECTCODE = "subject_code";
    public static final String KEY_NAME = "name";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so a second call returns it without
        // re-binding, re-creating the presenter or resetting the filters and adapters.
        if (rootView != null) {
            return rootView;
        }
        teachPresenter = new TeachPresenter(this);
        rootView = inflater.inflate(R.layout.fragment_teach, container, false);
        // Binding must come before every step below, since they all use the annotated view fields.
        ButterKnife.bind(this, rootView);
        StatusBarUtil.setPaddingSmart(getActivity(),llTitle);
        // The configs are seeded before initTab because each adapter is constructed with its
        // config object.
        initHomeworkFilterConfig();
        initCourseFilterConfig();
        initEvaluateFilterConfig();
        jumpToWhere();
        initListener();
        initTab();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HOMEWORK_SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The keyword is shown trimmed but stored untrimmed in the filter; a null or empty
            // keyword leaves the previous keyword and filter unchanged.
            String keyword = data.getExtras().getString("keyword");
            if (keyword != null && !keyword.equals("")) {
                mTvCurrentKeyword.setText(keyword.trim());
                mRlClearKeywordBtn.setVisibility(View.VISIBLE);
                homeworkFilterConfig.setTestName(keyword);
                homeworkAdapter.setmHomeworkFilterConfig(homeworkFilterConfig);
            }
        } else if (requestCode == COURSE_SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Same handling as the homework search, applied to the course panel's keyword view,
            // clear button and config.
            String keyword = data.getExtras().getString("keyword");
            if (keyword != null && !keyword.equals("")) {
                mCourseKeyword.setText(keyword.trim());
                CourseClearBtn.setVisibility(View.VISIBLE);
                courseFilterConfig.setTestName(keyword);
                courseAdapter.setmCourseFilterConfig(courseFilterConfig);
            }

        } else if (requestCode == RESOURCE_FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) { //筛选
            Bundle bundle = data.getExtras();
            // The filter screen returns its choices as JSON under its RESULT_KEY. The JSON is
            // parsed into a StudyFilterConfig and merged into the config of whichever panel the
            // returned type names; a missing or unknown type changes nothing.
            String str = bundle.getString(TeachFilterActivity.RESULT_KEY);
            String type = bundle.getString(TYPE);
            Gson gson = new Gson();
            StudyFilterConfig mStudyFilterConfig = gson.fromJson(str, StudyFilterConfig.class);
            if (type != null && type.equals("homework")) {
                setStudyFilterConfig(mStudyFilterConfig, type);
                homeworkAdapter.setmHomeworkFilterConfig(homeworkFilterConfig);
            } else if (type != null && type.equals("course")) {
                setStudyFilterConfig(mStudyFilterConfig, type);
                courseAdapter.setmCourseFilterConfig(courseFilterConfig);
            } else if (type != null && type.equals("evaluate")) {
                setStudyFilterConfig(mStudyFilterConfig, type);
                evaluatePageAdapter.setmEvaluateFilterConfig(evaluateFilterConfig);
            }
        }
    }

    /**
     * Merges a filter result into one panel's config. An empty or missing grade falls back to the
     * stored preferences, and an empty subject sets the subject to null; the test name is left
     * alone, so a search keyword survives a filter change. For homework and self-test the first
     * three characters of the returned grade code become the grade and the rest become the term,
     * so "abcde" gives grade "abc" and term "de"; the code must be at least three characters long
     * for substring to succeed.
     */
    private void setStudyFilterConfig(StudyFilterConfig mStudyFilterConfig, String type) {
        switch (type) {
            case "homework":
                if (mStudyFilterConfig.getGradeCode() != null && !mStudyFilterConfig.getGradeCode().equals("")) {
                    homeworkFilterConfig.setGradeCode(mStudyFilterConfig.getGradeCode().substring(0, 3));
                    homeworkFilterConfig.setTermCode(mStudyFilterConfig.getGradeCode().substring(3));
                } else {
                    homeworkFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
                    homeworkFilterConfig.setTermCode(PreferencesUtils.getTermCode(getActivity()));
                }
                if (mStudyFilterConfig.getSubjectCode() != null && !mStudyFilterConfig.getSubjectCode().equals("")) {
                    homeworkFilterConfig.setSubjectCode(mStudyFilterConfig.getSubjectCode());
                } else {
                    homeworkFilterConfig.setSubjectCode(null);
                }
                break;
            case "course":
                // Course keeps the returned grade code whole, and its fallback joins grade and
                // term the same way initCourseFilterConfig does.
                if (mStudyFilterConfig.getGradeCode() != null && !mStudyFilterConfig.getGradeCode().equals("")) {
                    courseFilterConfig.setGradeCode(mStudyFilterConfig.getGradeCode());
                } else {
                    courseFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()) + PreferencesUtils.getTermCode(getActivity()));
                }
                if (mStudyFilterConfig.getSubjectCode() != null && !mStudyFilterConfig.getSubjectCode().equals("")) {
                    courseFilterConfig.setSubjectCode(mStudyFilterConfig.getSubjectCode());
                } else {
                    courseFilterConfig.setSubjectCode(null);
                }
                break;
            case "evaluate":
                if (mStudyFilterConfig.getGradeCode() != null && !mStudyFilterConfig.getGradeCode().equals("")) {
                    evaluateFilterConfig.setGradeCode(mStudyFilterConfig.getGradeCode().substring(0, 3));
                    evaluateFilterConfig.setTermCode(mStudyFilterConfig.getGradeCode().substring(3));
                } else {
                    evaluateFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
                    evaluateFilterConfig.setTermCode(PreferencesUtils.getTermCode(getActivity()));
                }
                if (mStudyFilterConfig.getSubjectCode() != null && !mStudyFilterConfig.getSubjectCode().equals("")) {
                    evaluateFilterConfig.setSubjectCode(mStudyFilterConfig.getSubjectCode());
                } else {
                    evaluateFilterConfig.setSubjectCode(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again the shared flag is re-read, so another screen can
        // choose the panel by setting it: 0 gives course, 1 homework and 2 self-test, and any
        // other value keeps the current panel.
        if (!hidden) { //显示的时候
            if (app.getJumpToHomeworkFlag() == 0) {
                switchStateBar(StateBar.GO_COURSE);
            }
            if (app.getJumpToHomeworkFlag() == 1) {
                switchStateBar(StateBar.GO_HOMEWORK);
            }
            if (app.getJumpToHomeworkFlag() == 2) {
                switchStateBar(StateBar.GO_EVALUATE);
            }
        }
    }

    /**
     * 跳转去作业或者是课程
     */
    public void jumpToWhere() {
        // Uses the same flag-to-panel mapping as onHiddenChanged; onCreateView calls it before the
        // listeners and tabs are set up.
        if (app.getJumpToHomeworkFlag() == 0) {
            switchStateBar(StateBar.GO_COURSE);
        }
        if (app.getJumpToHomeworkFlag() == 1) {
            switchStateBar(StateBar.GO_HOMEWORK);
        }
        if (app.getJumpToHomeworkFlag() == 2) {
            switchStateBar(StateBar.GO_EVALUATE);
        }

    }

    /**
     * 根据类型跳转去作业或者课程
     *
     * @param type 10 表示课程， 20表示作业 ，30表示自测
     */
    public void jumpByType(int type) {
        // Any type other than 20 or 30, including 10, shows the course panel.
        switch (type) {
            case 20:
                switchStateBar(StateBar.GO_HOMEWORK);
                break;
            case 30:
                switchStateBar(StateBar.GO_EVALUATE);
                break;
            case 10:
            default:
                switchStateBar(StateBar.GO_COURSE);
                break;
        }
    }


    private void initListener() {
        btnCourse.setOnClickListener(this);
        btnHomework.setOnClickListener(this);
        btnEvaluate.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        mLlSearchBar.setOnClickListener(this);
        mRlClearKeywordBtn.setOnClickListener(this);
        mCourseSearchBar.setOnClickListener(this);
        CourseClearBtn.setOnClickListener(this);
        // On each pager, selecting the page at index 1 while the matching application flag is set
        // triggers one refresh and clears the flag, so one refresh happens each time the flag is
        // raised; other pages ignore the flag.
        vpCourse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1 && LoginUserMsgApplication.getInstance().isCourseFinished()) {
                    courseAdapter.doRefresh();
                    LoginUserMsgApplication.getInstance().setCourseFinished(false); //置为false
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpHomework.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Homework calls refreshUnRead on its adapter where the course and self-test
                // pagers call doRefresh.
                if (position == 1 && LoginUserMsgApplication.getInstance().isHomeworkFinished()) {
                    homeworkAdapter.refreshUnRead();
                    LoginUserMsgApplication.getInstance().setHomeworkFinished(false); //置为false
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpEvaluate.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1 && LoginUserMsgApplication.getInstance().isEvaluateFinished()) {
                    evaluatePageAdapter.doRefresh();  //跳转刷新
                    //刷新完毕后再置为false
                    LoginUserMsgApplication.getInstance().setEvaluateFinished(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initTab() {
        ///课程
        courseAdapter = new CourseFragmentPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), courseFilterConfig);
        // Course and homework keep two pages off screen on each side so those pages stay alive
        // while swiping; the self-test pager keeps the ViewPager default.
        vpCourse.setOffscreenPageLimit(2);
        vpCourse.setAdapter(courseAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps the selected tab
        // and the selected page in step.
        tlCourse.setupWithViewPager(vpCourse);
        //作业
        homeworkAdapter = new HomeworkFragmentPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), homeworkFilterConfig);
        vpHomework.setOffscreenPageLimit(2);
        vpHomework.setAdapter(homeworkAdapter);
        tlHomework.setupWithViewPager(vpHomework);
        //自测
        evaluatePageAdapter = new EvaluatePageAdapter(getActivity().getSupportFragmentManager(), getActivity(), evaluateFilterConfig);
        vpEvaluate.setAdapter(evaluatePageAdapter);
        tlEvaluate.setupWithViewPager(vpEvaluate);
    }

    private void initHomeworkFilterConfig() {
        // Resets homework to the stored grade and term, with no subject and no keyword.
        homeworkFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
        homeworkFilterConfig.setTermCode(PreferencesUtils.getTermCode(getActivity()));
        homeworkFilterConfig.setSubjectCode(null);
        homeworkFilterConfig.setTestName(null);
    }

    private void initCourseFilterConfig() {
        // Course stores grade and term joined in one grade code and never sets a term code.
        courseFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()) + PreferencesUtils.getTermCode(getActivity()));
        courseFilterConfig.setSubjectCode(null);
        courseFilterConfig.setTestName(null);
    }

    private void initEvaluateFilterConfig() {
        // Self-test leaves the test name untouched, since it has no keyword search.
        evaluateFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
        evaluateFilterConfig.setTermCode(PreferencesUtils.getTermCode(getActivity()));
        evaluateFilterConfig.setSubjectCode(null);
    }

    @Override
    public void switchStateBar(StateBar bar) {
        // Shows exactly one of the three panels and highlights its button; onClick relies on this
        // to know the current panel when it opens the filter screen.
        switch (bar) {
            case GO_COURSE:
                btnCourse.setBackgroundResource(R.drawable.shape_teach_state_select);
                btnHomework.setBackgroundResource(R.drawable.shape_homework_state);
                btnEvaluate.setBackgroundResource(R.drawable.shape_zice_unselected_state);
                btnCourse.setTextColor(getResources().getColor(R.color.col_green));
                btnHomework.setTextColor(getResources().getColor(R.color.col_white));
                btnEvaluate.setTextColor(getResources().getColor(R.color.col_white));
                llTeachHomework.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.GONE);
                llTeachCourse.setVisibility(View.VISIBLE);
                break;
            case GO_HOMEWORK:
                // The selected homework button takes the plain white colour as its background,
                // while the selected course and self-test buttons use shape drawables.
                btnHomework.setBackgroundResource(R.color.col_white);
                btnCourse.setBackgroundResource(R.drawable.shape_teach_state);
                btnEvaluate.setBackgroundResource(R.drawable.shape_zice_unselected_state);
                btnCourse.setTextColor(getResources().getColor(R.color.col_white));
                btnHomework.setTextColor(getResources().getColor(R.color.col_green));
                btnEvaluate.setTextColor(getResources().getColor(R.color.col_white));
                llTeachCourse.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.GONE);
                llTeachHomework.setVisibility(View.VISIBLE);
                break;
            case GO_EVALUATE:
                btnEvaluate.setBackgroundResource(R.drawable.shape_zice_selected_state);
                btnCourse.setBackgroundResource(R.drawable.shape_teach_state);
                btnHomework.setBackgroundResource(R.drawable.shape_homework_state);
                btnCourse.setTextColor(getResources().getColor(R.color.col_white));
                btnEvaluate.setTextColor(getResources().getColor(R.color.col_green));
                btnHomework.setTextColor(getResources().getColor(R.color.col_white));
                llTeachHomework.setVisibility(View.GONE);
                llTeachCourse.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void goUnPublishCourse() {

    }

    @Override
    public void backCoursePage() {
        // Pops the back stack of the activity's fragment manager, not a child back stack of this
        // fragment.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_teach_course:
                switchStateBar(StateBar.GO_COURSE);
                break;
            case R.id.btn_teach_homework:
                switchStateBar(StateBar.GO_HOMEWORK);
                break;
            case R.id.btn_evaluate:
                switchStateBar(StateBar.GO_EVALUATE);
                break;
            case R.id.ll_teach_filter:
                Intent intent = new Intent(getContext(), TeachFilterActivity.class);
                Bundle bundle = new Bundle();
                // The visible panel decides which config is sent. If no panel is visible, the
                // bundle carries no type, and the returned result updates no config.
                if (llTeachCourse.getVisibility() == View.VISIBLE) {
                    bundle.putString(TYPE, "course");
                    bundle.putString(KEY_GRADECODE, courseFilterConfig.getGradeCode());
                    bundle.putString(KEY_SUBJECTCODE, courseFilterConfig.getSubjectCode());
                    bundle.putString(KEY_NAME, courseFilterConfig.getTestName());
                } else if (llTeachHomework.getVisibility() == View.VISIBLE) {
                    bundle.putString(TYPE, "homework");
                    bundle.putString(KEY_GRADECODE, homeworkFilterConfig.getGradeCode());
                    bundle.putString(KEY_TERMCODE, homeworkFilterConfig.getTermCode());
                    bundle.putString(KEY_SUBJECTCODE, homeworkFilterConfig.getSubjectCode());
                    bundle.putString(KEY_NAME, homeworkFilterConfig.getTestName());
                } else if (llEvaluate.getVisibility() == View.VISIBLE) {
                    bundle.putString(TYPE, "evaluate");
                    bundle.putString(KEY_GRADECODE, evaluateFilterConfig.getGradeCode());
                    bundle.putString(KEY_TERMCODE, evaluateFilterConfig.getTermCode());
                    bundle.putString(KEY_SUBJECTCODE, evaluateFilterConfig.getSubjectCode());
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, RESOURCE_FILTER_REQUEST_CODE);
                break;
            case R.id.ll_homework_searchView:
                // Both search bars open the same search activity; only the request code tells
                // onActivityResult which panel the keyword belongs to.
                Intent searchIntent = new Intent(getContext(), ResourceSearchActivity.class);
                startActivityForResult(searchIntent, HOMEWORK_SEARCH_REQUEST_CODE);
                break;
            case R.id.rl_homework_clear_keyword:
                // Clearing empties the shown keyword, hides the clear button and sets the test
                // name back to null before the config is re-sent to the adapter; course does the
                // same with its own views and config below.
                mTvCurrentKeyword.setText("");
                mRlClearKeywordBtn.setVisibility(View.GONE);
                homeworkFilterConfig.setTestName(null);
                homeworkAdapter.setmHomeworkFilterConfig(homeworkFilterConfig);
                break;
            case R.id.ll_course_searchView:
                startActivityForResult(new Intent(getContext(), ResourceSearchActivity.class), COURSE_SEARCH_REQUEST_CODE);
                break;
            case R.id.rl_course_clear_keyword:
                mCourseKeyword.setText("");
                CourseClearBtn.setVisibility(View.GONE);
                courseFilterConfig.setTestName(null);
                courseAdapter.setmCourseFilterConfig(courseFilterConfig);
                break;
        }
    }


}
