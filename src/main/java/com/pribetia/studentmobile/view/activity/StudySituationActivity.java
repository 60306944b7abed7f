/*
 * Shows a student's study statistics: a subject drop-down that picks which statistics page the web
 * view loads, a rating bar for the homework correct rate, and counters for likes, reminders and
 * hand-ups. initView fires three presenter requests, and the presenter answers through the
 * IStudySituationView methods here. setSubjectList builds the subject popup and loads the first
 * subject's page, while setHomeworkPreference fills the week labels and builds the week popup.
 * Taps in the two popups come back from their adapters through selectGrade and selectWeek. A
 * loading spinner covers each page load.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.CourseFilterAdapter;
import com.pribetia.studentmobile.adapter.WeekFilterAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.SubjectListEntity;
import com.pribetia.studentmobile.common.HandleTimeUtils;
import com.pribetia.studentmobile.presenter.StudySituationPresenter;
import com.pribetia.studentmobile.view.interface4view.IStudySituationView;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudySituationActivity extends BaseActivity implements IStudySituationView {

    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;

    @BindView(R.id.rating)
    RatingBar ratingBar;

    @BindView(R.id.back)
    ImageView back;//返回

    @BindView(R.id.ll_course_select)
    LinearLayout courseFilter;//科目选择下拉框

    @BindView(R.id.tv_course)
    TextView course;//科目选择文字

    @BindView(R.id.iv_arrow)
    ImageView arrow;//科目下拉选择箭头

    @BindView(R.id.webView)
    WebView webView;//webview

    @BindView(R.id.num_like)
    TextView like;//点赞数

    @BindView(R.id.num_remind)
    TextView remind;//提醒数

    @BindView(R.id.num_hand_up)
    TextView handUp;//举手数

    @BindView(R.id.homework_preference)
    TextView HomeworkPreference;//作业偏好

    /*科目下拉列表*/
    private CourseFilterAdapter adapter;
    private PopupWindow pw;//科目下拉列表弹出框
    private LinearLayout llCourseList; //科目列表
    private boolean isDropPopOpen = false;//科目弹出窗是否打开

    /*周期下拉列表*/
    private LinearLayout llWeekList;//周选择列表
    private WeekFilterAdapter weekAdapter;
    private PopupWindow weekPw;//周期下拉列表弹出框
    /**
     * Week labels for the week popup, filled from at most the first six homework-preference
     * entries.
     */
    private ArrayList<String> weekNum = new ArrayList<>();//存放周次list

    private StudySituationPresenter presenter;
    /**
     * Subjects shown in the subject popup; setSubjectList appends to it and the adapter reads from
     * it.
     */
    private List<SubjectListEntity.Data> subjectList = new ArrayList<>();
    /**
     * Set from the first subject in setSubjectList and read by loadUrl, together with
     * teachingClassCode below.
     */
    private String subjectCode;
    private String teachingClassCode;

    private WebViewInitUtils webViewInitUtils = new WebViewInitUtils(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_situation);
        // Binding must follow setContentView and come before initView, because initView and
        // initEvent use the bound views straight away.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view when the activity goes away so its page and resources are
        // released.
        webView.destroy();
    }

    private void initView() {
        // A maximum of 100 matches the rates, which arrive as fractions and are scaled by 100
        // before being set as progress.
        ratingBar.setMax(100);
        presenter = new StudySituationPresenter(this, this);
        // The spinner stays until the WebView reports onPageFinished or no subject is returned.
        startLoading();
        webViewInitUtils.initWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                stopLoading();
            }
        });
        // Both adapters are created before the requests below, because the result callbacks call
        // onDataChanged and setEntity on them.
        adapter = new CourseFilterAdapter(subjectList, this, this);
        weekAdapter = new WeekFilterAdapter(weekNum, StudySituationActivity.this, this);
        presenter.getHomeworkPreference(this, HandleTimeUtils.daFormat(new Date()));
        presenter.getLessonPreference(this);
        // Results come back through setHomeworkPreference, setLessonPreference and setSubjectList.
        // The homework request is made for today's date as formatted by HandleTimeUtils.daFormat.
        presenter.getSubjectList(this, PreferencesUtils.getCurrentSysMillis(this));
    }

    private void loadUrl() {
        // The page URL carries the subject code, the teaching class code and the stored account as
        // _sessionid4pad_, each appended as a plain string.
        webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/spacehome/statistics.html?subjectCode=" + subjectCode + "&teachingClassCode=" + teachingClassCode + "&_sessionid4pad_=" + PreferencesUtils.getAccount(this));
    }

    private void initEvent() {
        courseFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPopCheck(v);
            }
        });
        HomeworkPreference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudySituationActivity.this, StudySituationWeekListActivity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void clickPopCheck(View v) {
        // pw exists only after setSubjectList has run setupPop, so a tap before the subject list
        // arrives does nothing.
        if (pw == null)
            return;
        // The arrow shows its selected icon while the popup is open; the dismiss listener in
        // setupPop restores the normal icon.
        arrow.setImageResource(R.drawable.icon_dropdown_arrow_selected);
        pw.showAsDropDown(v);
    }

    /**
     * 科目类型下拉列表
     */
    public void setupPop() {
        adapter.onDataChanged(subjectList);
        // A fresh content view is inflated on every call, so each call builds a new popup and
        // fills a new container from the current subjectList.
        View contentView = LayoutInflater.from(StudySituationActivity.this).inflate(R.layout.grade_pop, null);
        llCourseList = contentView.findViewById(R.id.ll_gradeList);
        if (llCourseList.getChildCount() == 0)
            for (int i = 0; i < adapter.getCount(); i++) {
                // One row view per subject, taken from the adapter with no recycled view and no
                // parent.
                llCourseList.addView(adapter.getView(i, null, null));
            }
        adapter.setCourseList(llCourseList);
        // The final true makes the popup focusable; with the transparent background drawable set
        // below, touching outside the popup dismisses it.
        pw = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow.setImageResource(R.drawable.icon_dropdown_arrow);
            }
        });
    }

    /**
     * 周次下拉列表
     */
    public void setupWeekPop() {
        // Built the same way as setupPop, but for week labels and without a dismiss listener or
        // arrow change.
        weekAdapter.onDataChanged(weekNum);
        View contentView = LayoutInflater.from(StudySituationActivity.this).inflate(R.layout.grade_pop, null);
        llWeekList = contentView.findViewById(R.id.ll_gradeList);
        if (llWeekList.getChildCount() == 0)
            for (int i = 0; i < weekAdapter.getCount(); i++) {
                llWeekList.addView(weekAdapter.getView(i, null, null));
            }
        weekAdapter.setWeekList(llWeekList);
        weekPw = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        weekPw.setTouchable(true);
        weekPw.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    private void startLoading() {
        loadingView.startAnim();
        loadingView.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void setLessonPreference(LessonPreferenceEntity dataList) {
        // Each entry's operateName picks one of the three counters; other names are ignored.
        for (LessonPreferenceEntity.Data data : dataList.getData()) {
            switch (data.getOperateName()) {
                case "like":
                    // Appending an empty string turns the count into text, because an int passed
                    // to setText would be read as a string resource id.
                    like.setText(data.getCount() + "");
                    break;
                case "remind":
                    remind.setText(data.getCount() + "");
                    break;
                case "no_question_responder":
                    handUp.setText(data.getCount() + "");
                    break;
            }
        }
    }

    @Override
    public void setHomeworkPreference(HomeworkPreferenceEntity entity) {
        int count = 0;
        if (entity.getData() != null && entity.getData().size() != 0) {
            // Only the first entry sets the rating. For example, a rate of 0.876 gives progress
            // 87, because the cast truncates.
            int correctCount = (int) (entity.getData().get(0).getExerciseCorrectRate() * 100);
            ratingBar.setProgress(correctCount);
        }
        if (entity.getData() != null) {
            for (HomeworkPreferenceEntity.Data weekEntity : entity.getData()) {
                // A label reads 第3周 for week number 3. The loop stops after six entries, and
                // weekNum is added to rather than replaced.
                weekNum.add("第" + weekEntity.getWeekNum() + "周");
                count++;
                if (count == 6)
                    break;
            }
        }
        weekAdapter.setEntity(entity);
        setupWeekPop();
    }

    @Override
    public void selectGrade(String course, final String subjectCode, int position, String teachingClassCode) {
        // Called back from the subject adapter with the tapped row; that subject's page is loaded
        // directly from the arguments.
        adapter.selectGrade(position);
        this.course.setText(course);
        pw.dismiss();
        startLoading();
        // The client is replaced so the new page's onPageFinished hides the spinner started just
        // above.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                stopLoading();
            }
        });
        webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/spacehome/statistics.html?subjectCode=" + subjectCode + "&teachingClassCode=" + teachingClassCode + "&_sessionid4pad_=" + PreferencesUtils.getAccount(this));

    }

    @Override
    public void selectWeek(float correctRate, int position) {
        // Called back from the week adapter; the week's correct rate is scaled to 0–100 the same
        // way as in setHomeworkPreference.
        weekAdapter.selectGrade(position);
        weekPw.dismiss();
        int rate = (int) (correctRate * 100);
        ratingBar.setProgress(rate);
    }

    @Override
    public void setSubjectList(SubjectListEntity dataList) {
        for (SubjectListEntity.Data data : dataList.getData()) {
            subjectList.add(data);
        }
        // The popup is built before the first subject is read, so it exists even when the list is
        // empty.
        setupPop();
        try {
            // The first subject becomes the default selection. An empty list throws here, and the
            // catch hides the spinner because no page will load.
            teachingClassCode = dataList.getData().get(0).getTeachingClassCode();
            subjectCode = dataList.getData().get(0).getSubjectCode();
            course.setText(dataList.getData().get(0).getSubjectName());
            loadUrl();
        } catch (Exception e) {
            e.printStackTrace();
            stopLoading();
        }
    }
}
