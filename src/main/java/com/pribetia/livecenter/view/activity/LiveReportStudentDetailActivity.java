/*
 * Shows one student's live-course report in a local HTML page inside a web view, and lets that
 * page close the screen. start packs the course and user codes into the intent. onCreate binds the
 * views with ButterKnife, and initView then reads the codes back and registers a JavaScript bridge
 * object on the web view helper. It loads a file URL built from the app's files directory, the
 * session for the default server type and the two codes. The page ends the screen through
 * closePage, which shows a message dialog whose button finishes the activity; the back button
 * finishes it directly.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.MsgEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.utils.SessionUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.google.gson.Gson;

public class LiveReportStudentDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitle;
    @BindView(R.id.wv_report_student_detail)
    ObserveWebView mWebView;

    private static final String LIVE_COURSE_CODE = "live_course_code";
    private static final String USER_CODE = "user_code";

    private String liveCourseCode;
    private String userCode;

    private WebViewUtils mWebUtils;

    public static void start(Context context, String liveCourseCode, String userCode) {
        Intent intent = new Intent(context, LiveReportStudentDetailActivity.class);
        intent.putExtra(LIVE_COURSE_CODE, liveCourseCode);
        intent.putExtra(USER_CODE, userCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_report_student_detail);
        setStatusBarFontIconDark(true);
        // Binding must come before initView, which uses llTitle and mWebView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(this, llTitle);

        // Both codes default to empty strings, so a missing intent, bundle, key or null value puts
        // an empty parameter into the URL rather than the text null.
        liveCourseCode = "";
        userCode = "";
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(LIVE_COURSE_CODE)) {
                liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
            }
            if (bundle != null && bundle.containsKey(USER_CODE)) {
                userCode = bundle.getString(USER_CODE, "");
            }
        }

        mWebUtils = new WebViewUtils(this);
        mWebUtils.addJsMethodObject(new MyJavascriptCallback());
        mWebUtils.initWebView(mWebView);

        // The session id sits in the query before the fragment marker, while the route and its own
        // query carrying the two codes follow it. For codes C1 and U1 the tail reads
        // #/live/report?liveCourseCode=C1&userCode=U1. The 20 is only an initial capacity, and the
        // builder grows as needed.
        StringBuilder urlBuilder = new StringBuilder(20);
        urlBuilder.append("file://")
                .append(getFilesDir())
                .append("/www/branch/student/pagesV2/common.html")
                .append("?_sessionid4pad_=")
                .append(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .append("#/live/report")
                .append("?liveCourseCode=")
                .append(liveCourseCode)
                .append("&userCode=")
                .append(userCode);

        mWebView.loadUrl(urlBuilder.toString());
    }

    private class MyJavascriptCallback {

        /**
         * Called by the page's JavaScript with a JSON string that Gson maps to MsgEntity, whose
         * message becomes the dialog text. Bridge methods are invoked on a WebView background
         * thread rather than the main thread, so the dialog is built inside mWebView.post.
         */
        @JavascriptInterface
        public void closePage(String data) {
            final MsgEntity msgEntity = new Gson().fromJson(data, MsgEntity.class);

            mWebView.post(new Runnable() {
                @Override
                public void run() {
            new MaterialDialog.Builder(mContext)
                    .content(msgEntity.getMsg())
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.studentres_color_primary))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
                }
            });
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
