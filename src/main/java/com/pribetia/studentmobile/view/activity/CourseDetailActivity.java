/*
 * Hosts the lesson detail page in a web view and wires up its back and Q&A controls. onCreate
 * reads the serialized CourseEntity and the int type from the extras. It then loads the local page
 * with the session account and lesson ids, and asks the presenter for the lesson's basic info,
 * which comes back through setTaskInfo to replace the title. The page can also call goBack and
 * setTitle through JsInteraction. The back row, the hardware back key and the page's goBack all
 * route through back().
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.retrofit.BasicInfoEntity;
import com.pribetia.studentmobile.presenter.CourseDetailPresenter;
import com.pribetia.studentmobile.view.interface4view.ICourseDetailView;
import com.pribetia.utils.PreferencesUtils;

/**
 * @Description: 微课详情. Shows one lesson's page (course/courseDetail.html) for the "course"
 * extra; 答疑 opens the lesson's questions. Leaving always returns RESULT_OK so the lists that
 * opened it reload the lesson's progress.
 */
public class CourseDetailActivity extends BaseActivity implements ICourseDetailView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.course_detail_back)
    RelativeLayout rlBack;
    @BindView(R.id.solve_question)
    RelativeLayout solveQuestion;
    @BindView(R.id.course_webView)
    WebView webView;
    @BindView(R.id.shadow_background)
    View shadowBackground;

    private CourseEntity courseEntity;
    private int type;
    private CourseDetailPresenter presenter;
    private WebViewInitUtils mWebViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        // Both extras are read without checks. The entity is used at once for ids and the title,
        // and getInt yields 0 when type is absent.
        courseEntity = (CourseEntity) getIntent().getExtras().getSerializable("course");
        type = getIntent().getExtras().getInt("type");
        presenter = new CourseDetailPresenter(this, this);
        initView();
        initEvent();
        // Runs after initView, so the name from the entity is shown until the fetched name arrives
        // in setTaskInfo.
        presenter.getBasic(this, courseEntity.getLessonId(), courseEntity.getClassLessonId());
    }

    private void initView() {
        title.setText(courseEntity.getLessonName());
        mWebViewUtil = new WebViewInitUtils(this);
        mWebViewUtil.initWebView(webView);
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        // For lessonId 10, classLessonId 20 and type 1, this loads the prefix plus
        // /course/courseDetail.html?_sessionid4pad_= followed by the account, then
        // &lessonId=10&classLessonId=20&type=1.
        webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/courseDetail.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(this) + "&lessonId=" + courseEntity.getLessonId()
                + "&classLessonId=" + courseEntity.getClassLessonId() + "&type=" + type);
    }

    private void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        solveQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourseDetailActivity.this, IndexAnswerQuesActivity.class);
                Bundle bundle = new Bundle();
                // The Q&A screen receives the same CourseEntity under the same "course" key. It is
                // started normally, so leaving it lands back on this page.
                bundle.putSerializable("course", courseEntity);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void back() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the result is set before finishing. Other keys keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view stops loading and is detached from its parent before destroy, all before
        // super.onDestroy. The field is then nulled, and the null check skips the teardown if it
        // is already null.
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void setTaskInfo(BasicInfoEntity basicInfoEntity) {
        // Keeps the current title when the response has no data or no lesson name.
        if (basicInfoEntity.getData() != null && basicInfoEntity.getData().getLessonName() != null) {
            title.setText(basicInfoEntity.getData().getLessonName());
        }
    }

    public class JsInteraction {

        /**
         * JavascriptInterface methods are called on a WebView background thread. This Handler is
         * built with the object in initView, on the main thread, so the runnables it posts run
         * where views may be changed.
         */
        private Handler handler = new Handler();

        @JavascriptInterface
        public void goBack() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    back();
                }
            });
        }

        @JavascriptInterface
        public void setTitle(final String name) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty name from the page leaves the title as it was.
                    if (name != null && !"".equals(name)) {
                        title.setText(name);
                    }
                }
            });
        }
    }
}
