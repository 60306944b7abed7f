/*
 * Hosts a local HTML exercise page for one live course in a WebView and bridges its answer
 * submission back to native code. onCreate registers with EventBus, binds the views, reads the
 * launch extras and then loads the page with the session ID and course code in its URL. The page
 * calls the JsInterface methods: noFinishQue asks for confirmation when questions are unanswered,
 * after which submitAnswer runs the page's submit function, and submitSuccess posts refresh
 * events, stores the correct rate and shows a result dialog. A later "dismiss" string event turns
 * that stored rate into a points code that LivePrevStudyPresenter saves, reporting back through
 * saveSuccess or saveFailed.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.SavePointsEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.livecenter.bean.event.LiveExerciseFinishEvent;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.presenter.LivePrevStudyPresenter;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.dialog.ExerciseResultHighDialog;
import com.pribetia.livecenter.view.dialog.LiveShareHighDialog;
import com.pribetia.utils.SessionUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveExerciseHighActivity extends BaseActivity implements View.OnClickListener, LivePrevStudyPresenter.ISavePoints {

    private LinearLayout toolbar;
    private ImageView ivBack;
    private ObserveWebView webView;
    private ImageView ivShare;
    /**
     * Set when a page load finishes; onResume only calls into the page after that.
     */
    private boolean hasLoaded;//是否加载完成
    private static final String LIVE_COURSE_CODE = "live_course_code";
    private static final String LIVE_CODE = "live_code";
    private static final String LIVE_COURSE_NAME = "live_course_name";
    private static final String IS_FINISH = "is_finish";
    private String liveCourseCode;
    private String liveCode;
    private String liveCourseName;
    private boolean isFinish;
    /**
     * Correct rate from the last successful submission, 0 until one arrives; dialogIsShow reads it
     * to choose the points code.
     */
    private int getScores;
    private LivePrevStudyPresenter livePrevStudyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_live_exercise_high);
        EventBus.getDefault().register(this);
        // bindView runs before init because initView loads the page into the bound web view and
        // initEvent sets listeners on the bound images.
        bindView();
        init();
    }

    private void init() {
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasLoaded) {
            // Calls the page's unLockScreen function each time the activity comes back to the
            // foreground after the page has loaded.
            webView.loadUrl("javascript:unLockScreen()");
        }
    }

    /**
     * 拿到页面传递来的参数
     */
    private void initData() {
        // liveCourseCode and isFinish get defaults first; liveCode and liveCourseName stay null
        // when their keys are absent.
        liveCourseCode = "";
        isFinish = false;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(LIVE_COURSE_CODE)) {
                liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
            }
            if (bundle != null && bundle.containsKey(LIVE_CODE)) {
                liveCode = bundle.getString(LIVE_CODE, "");
            }
            if (bundle != null && bundle.containsKey(LIVE_COURSE_NAME)) {
                liveCourseName = bundle.getString(LIVE_COURSE_NAME, "");
            }
            if (bundle != null && bundle.containsKey(IS_FINISH)) {
                isFinish = bundle.getBoolean(IS_FINISH, false);
            }
        }
    }

    /**
     * 获取控件实例
     */
    private void bindView() {
        toolbar = (LinearLayout) findViewById(R.id.toolbar_activity_live_exercise);
        ivBack = (ImageView) findViewById(R.id.iv_activity_live_exercise_back);
        webView = (ObserveWebView) findViewById(R.id.wv_activity_live_exercise);
        ivShare = (ImageView) findViewById(R.id.iv_activity_live_exercise_share);
        StatusBarUtil.setPaddingSmart(this, toolbar);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        livePrevStudyPresenter = new LivePrevStudyPresenter(this, this);
        WebViewUtils webViewUtils = new WebViewUtils(this);
        webViewUtils.initWebView(webView);

        // The JsInterface is attached before the page is loaded further down, so the page can call
        // noFinishQue, submitSuccess and submitFail.
        webViewUtils.addJsMethodObject(new JsInterface());
        String sessionID = SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType);
        //拼接练习页面地址
        final String url = "file://" + getFilesDir() + "/www/branch/student/pagesV2/high.html?" + "_sessionid4pad_=" + sessionID + "#/live/after?liveCourseCode=" + liveCourseCode;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hasLoaded = true;
            }
        });
        webView.loadUrl(url);
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    /**
     * 提交答案
     */
    private void submitAnswer() {
        // Posted to the UI thread because this is reached from the JavaScript bridge, whose calls
        // do not arrive on the main thread, while WebView calls and dialogs need it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:submitQuestion()");
                // The dialog is closed again by submitSuccess or submitFail.
                showLoadingDialog("正在提交");
            }
        });
    }

    /**
     * 显示分享Dialog
     */
    private void showShareDialog() {
        new LiveShareHighDialog(this, liveCode, liveCourseCode, liveCourseName, 1).show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_activity_live_exercise_back) {
            finish();
        } else if (view.getId() == R.id.iv_activity_live_exercise_share) {
            showShareDialog();
        }
    }

    public class JsInterface {
        /**
         * 未完成作业
         * num ->question num未完成数量
         */
        @JavascriptInterface
        public void noFinishQue(String info) {
            // A parse error or a missing "unfinished" key leaves num at 0, so the answers go in
            // without asking; for example, {"unfinished":3} brings up a dialog asking about 3 open
            // questions.
            int num = 0;
            try {
                JSONObject jsonObject = new JSONObject(info);
                if (jsonObject.has("unfinished")) {
                    num = jsonObject.getInt("unfinished");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (num > 0) {
                final int count = num;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // Only the positive button submits; the negative one just closes the dialog.
                new MaterialDialog.Builder(LiveExerciseHighActivity.this)
                        .content("还有" + count + "题未完成，确定提交吗？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .negativeColor(getResources().getColor(R.color.studentres_color_high))
                        .positiveColor(getResources().getColor(R.color.studentres_color_high))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                submitAnswer();
                            }
                        })
                        .show();
                    }
                });
            } else {
                submitAnswer();
            }
        }

        /**
         * 提交成功
         * queScore：正确题的数量
         * percent ：正确率
         * firstSubmit：是否是第一次提交（apk不做处理）
         */
        @JavascriptInterface
        public void submitSuccess(String info) {
            // The album-refresh and exercise-finish events are posted one second later, whether or
            // not the parsing below succeeds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new LiveAlbumRefreshEvent());
                    EventBus.getDefault().post(new LiveExerciseFinishEvent());
                }
            }, 1000);

            // Defaults kept when a key is absent or the JSON fails to parse.
            String queScore = "0";
            String percent = "0";
            String firstSubmit = "";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                }
            });
            try {
                JSONObject jsonObject = new JSONObject(info);
                if (jsonObject.has("queScore")) {
                    queScore = jsonObject.getString("queScore");
                }
                if (jsonObject.has("percent")) {
                    percent = jsonObject.getString("percent");
                }
                if (jsonObject.has("firstSubmit")) {
                    firstSubmit = jsonObject.getString("firstSubmit");
                }
                if (jsonObject.has("correctRate")) {
                    // correctRate arrives as a string and is parsed to an int; "85" stores 85,
                    // which later selects the middle points code.
                    getScores = Integer.parseInt(jsonObject.getString("correctRate"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String score = queScore;
            // percent is converted to a float for the result dialog, so "75" becomes 75.0f.
            final float rate = Float.valueOf(percent);
            final String first = firstSubmit;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExerciseResultHighDialog exerciseResultHighDialog = new ExerciseResultHighDialog(LiveExerciseHighActivity.this, score, rate, first);
                    exerciseResultHighDialog.show();
                }
            });
        }

        /**
         * 提交失败
         */
        @JavascriptInterface
        public void submitFail() {
            // Called when the page reports a failed submission; closes the dialog opened by
            // submitAnswer and asks the user to try again.
            dismissLoadingDialog();
            shortToast("提交失败，再试一下吧");
        }
    }

    public static void start(Context context, String liveCourseCode, boolean isFinish, String liveCode, String courseName) {
        Intent intent = new Intent(context, LiveExerciseHighActivity.class);
        intent.putExtra(LIVE_COURSE_CODE, liveCourseCode);
        intent.putExtra(LIVE_CODE, liveCode);
        intent.putExtra(LIVE_COURSE_NAME, courseName);
        // All four values travel as extras and are read back by initData under the same keys.
        intent.putExtra(IS_FINISH, isFinish);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread for any String posted on the bus, and only "dismiss" acts. The
     * stored rate picks one of three codes: below 60, 60 to 99, or exactly 100. For example, 85
     * fails the first test and passes the second, so the middle code is saved; a value above 100
     * saves nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogIsShow(String s) {
        if ("dismiss".equals(s)) {
            if (getScores < 60) {
                // Each code string is parsed to an int and sent with the course code to the
                // presenter.
                livePrevStudyPresenter.savePoints(Integer.parseInt("32400030"), liveCourseCode);
            } else if (getScores < 100) {
                livePrevStudyPresenter.savePoints(Integer.parseInt("32400020"), liveCourseCode);
            } else if (getScores == 100) {
                livePrevStudyPresenter.savePoints(Integer.parseInt("32400010"), liveCourseCode);
            }
        }
    }

    /**
     * A successful save needs no action here.
     */
    @Override
    public void saveSuccess(SavePointsEntity savePointsEntity) {
    }

    @Override
    public void saveFailed(String failed) {
        // Shows the presenter's failure message as a short toast.
        Toast.makeText(this, failed, Toast.LENGTH_SHORT).show();
    }
}
