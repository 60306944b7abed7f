/*
 * Shows the point rules in a WebView with JavaScript enabled, and closes when the back area is
 * tapped.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.utils.PreferencesUtils;

/**
 * 积分规则（本地页面 spacehome/pointRule.html）
 */
public class MyPointRuleActivity extends BaseActivity {
    @BindView(R.id.rl_myPoint_pointRecord_back)
    RelativeLayout rlBack;
    @BindView(R.id.wv_point_rule)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypoint_rule);
        ButterKnife.bind(this);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Set before loadUrl so that scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        // The URL is the application's local page prefix plus a fixed path; the account read from
        // preferences is appended as the _sessionid4pad_ query value.
        webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/spacehome/pointRule.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(this));
    }
}
