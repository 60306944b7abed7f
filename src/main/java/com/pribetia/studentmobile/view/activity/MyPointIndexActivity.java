/*
 * Shows the student's point balance, hosts the local point.html page, and opens the point record,
 * exchange record and rule screens. The balance shown first comes from PreferencesUtils. When the
 * page calls searchPoint, the presenter fetches a new balance, and reLoadPoint both stores it and
 * displays it. When the page calls layerConvert, a confirm dialog appears; confirming calls the
 * page's convertGoods with the same code. Leaving by the back row or the back key marks points as
 * changed and returns RESULT_OK.
 */
package com.pribetia.studentmobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.MyPointIndexPresenter;
import com.pribetia.studentmobile.view.interface4view.IMyPointIndexView;
import com.pribetia.studentmobile.widget.ObserveWebView;
import com.pribetia.utils.PreferencesUtils;

public class MyPointIndexActivity extends BaseActivity implements IMyPointIndexView{

    @BindView(R.id.tv_myPoint_pointNum)
    TextView tvPointNum;
    @BindView(R.id.rl_myPoint_index_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_myPoint_pointRecord)
    LinearLayout llPointRecord;
    @BindView(R.id.ll_myPoint_exchangeRecord)
    LinearLayout llExchangeRecord;
    @BindView(R.id.ll_myPoint_pointRule)
    LinearLayout llPointRule;
    @BindView(R.id.myPoint_index_web)
    ObserveWebView mWebView;

    private MyPointIndexPresenter presenter;
    /**
     * Sets up mWebView and registers JsInteraction so the page's script can call searchPoint and
     * layerConvert.
     */
    WebViewInitUtils mWebViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypoint_index);
        ButterKnife.bind(this);
        initView();
        initEvent();
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, once the activity is finishing.
        mWebView.destroy();
    }

    public void initEvent(){

        llPointRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyPointIndexActivity.this, MyPointRecordPointActivity.class);
                startActivity(intent);
            }
        });
        llExchangeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyPointIndexActivity.this, MyPointExchangeRecordActivity.class);
                startActivity(intent);
            }
        });
        llPointRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyPointIndexActivity.this, MyPointRuleActivity.class);
                startActivity(intent);
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    public void setData(){
        tvPointNum.setText(PreferencesUtils.getPoint(this));
    }

    private void initView() {
        presenter = new MyPointIndexPresenter(this, this);

        mWebViewUtil = new WebViewInitUtils(this);
        mWebViewUtil.initWebView(mWebView);
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        // Loads point.html from the local web page prefix and passes the stored account as the
        // _sessionid4pad_ query parameter.
        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/spacehome/" + "point.html?" + "_sessionid4pad_=" + PreferencesUtils.getAccount(this));
    }

    @Override
    public void reLoadPoint(String point) {
        PreferencesUtils.setPoint(this, point);
        // The new balance is saved before it is shown, so setData shows it again on the next
        // visit.
        tvPointNum.setText(point);
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(this, "请求失败，请检查网络连接");
    }

    private void convertGoods(final String code) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Calls the page's convertGoods script function with the code in double quotes;
                // the call is posted to the WebView's thread.
                mWebView.loadUrl("javascript:convertGoods(\"" + code + "\")");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
        }
        // Returns false for every key, including back after goBack has already called finish.
        return false;
    }

    private void goBack(){
        // Sets the point-changed flag on the application singleton and then returns RESULT_OK, so
        // both signals are in place before finish.
        LoginUserMsgApplication.getInstance().setIsPointChanged(true);
        setResult(Activity.RESULT_OK);
        finish();
    }

    public class JsInteraction {
        @JavascriptInterface
        public void searchPoint() {
            // The result arrives through reLoadPoint on success or onFail on error.
            presenter.getPoint(MyPointIndexActivity.this);
        }

        @JavascriptInterface
        public void layerConvert(final String code) {
            // Posted to the WebView because the dialog must be built on the UI thread, not the
            // JavaScript bridge thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
            new MaterialDialog.Builder(MyPointIndexActivity.this)
                    .title("提示")
                    .content("是否确认兑换？")
                    .positiveColorRes(R.color.col_green)
                    .positiveText("确认")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            convertGoods(code);
                        }
                    }).widgetColorRes(R.color.col_item_touch)
                    .show();
                }
            });
        }
    }
}
