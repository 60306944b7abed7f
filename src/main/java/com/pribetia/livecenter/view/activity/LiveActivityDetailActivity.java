/*
 * Shows a web page in a full-screen web view for a status passed by the caller, and closes itself
 * when the page calls back. start() puts the status into the Intent. onCreate inflates the layout,
 * binds views, reads the status in init(), then builds and loads the URL in initView(), so init()
 * must run first for the status to reach the query string. The page's script can call
 * jumpToLivePage to finish the activity, and onDestroy destroys the web view.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.utils.SessionUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

public class LiveActivityDetailActivity extends BaseActivity {
  /**
   * Intent extra key that start() writes and init() reads.
   */
  private static final String EXTRA_KEY_STATUS = "status";
  @BindView(R2.id.wv_report_student_detail)
  ObserveWebView mWebView;
  private WebViewUtils mWebUtils;
  private int status;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.live_activity_activity_detail);
    setStatusBarFontIconDark(true);
    ButterKnife.bind(this);
    init();
    initView();

  }

  private void init() {
    // Stays 0 when there is no intent or no status extra.
    status = 0;
    Intent intent = getIntent();
    if (intent != null && intent.hasExtra(EXTRA_KEY_STATUS)) {
      status = intent.getIntExtra(EXTRA_KEY_STATUS, 0);
    }
    StatusBarUtil.setMargin(this, mWebView);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mWebView.destroy();
  }

  private void initView() {
    // Joins the default server's base URL, status, that server's session id and a fixed role; e.g.
    // status 2 yields ".../yunying/phone.html?status=2&_sessionid4pad_=<session>&role=20#/".
    String httpUrl = ServerUrlUtils.getServerUrlBaseByType(Constants.defaultServerType) + "/yunying/phone.html?" + "status=" + status
            // 此处为sessionId
            + "&_sessionid4pad_=" + SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType) + "&role=20#/";

    mWebUtils = new WebViewUtils(this);
    // The script callback object is registered before the page is loaded, so page scripts can
    // reach it from the start.
    mWebUtils.addJsMethodObject(new MyJavascriptCallback());
    mWebUtils.initWebView(mWebView);
    mWebView.loadUrl(httpUrl);
  }

  public static void start(Context mContext, int status) {
    Intent intent = new Intent(mContext, LiveActivityDetailActivity.class);
    intent.putExtra(EXTRA_KEY_STATUS, status);
    mContext.startActivity(intent);
  }

  private class MyJavascriptCallback {
    /**
     * The JavascriptInterface annotation is what exposes this method to page script on newer
     * Android versions.
     */
    @JavascriptInterface
    public void jumpToLivePage(){
      finish();
    }
  }
}
