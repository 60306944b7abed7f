/*
 * Hosts the cloud-note web page in a WebView and mirrors its state in native controls. The page
 * reports back through JsInteraction: whether Back should leave the activity or step back a layer
 * inside the page, and whether the page is scrolled to the top, which gates pull-to-refresh. It
 * also reports when its checkboxes are cleared, and it can open CloudDetailActivity. Native
 * controls drive the page by loading javascript: URLs for multi-select, select-all and layer back.
 * Leaving multi-select, refreshing and the page's checkBox(false) all reset the same controls:
 * label to "多选", back area shown, select-all hidden, isSelectAll false.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.utils.PreferencesUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class CloudActivity extends BaseActivity {

    @BindView(R.id.wv_cloud)
    WebView mWebView;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.ptr_cloud_web)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.tv_multiSelect)
    TextView tvMultiSelect;

    @BindView(R.id.tv_selectAll)
    TextView tvSelectAll;

    WebViewInitUtils mWebViewUtil;
    /**
     * True when the page is at its top layer, so Back finishes the activity; the page sets it
     * through cloudBackLayer.
     */
    private boolean flag = true;
    /**
     * Set by the page through isScrollToTop; while it is false, pull-to-refresh is refused so that
     * scrolling inside the page is not taken as a pull.
     */
    private boolean isOnTop = true;
    /**
     * Local record of whether select-all is on, flipped with each isCheckAll call; it is used to
     * undo select-all before leaving multi-select.
     */
    private boolean isSelectAll = false;
    /**
     * Created in initView on the UI thread, so JS bridge callbacks, which run off the UI thread,
     * can post view updates back to it.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud);
        ButterKnife.bind(this);
        initEvent();
        initView();
    }

    private void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same layering rule as the Back key: finish at the top layer, otherwise ask the
                // page to go back one layer.
                if (flag) {
                    CloudActivity.this.finish();
                } else {
                    mWebView.loadUrl("javascript:cloudGoBack()");
                }
            }
        });

        tvMultiSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text holds the mode state: "多选" means multi-select is off, so this
                // click turns it on and swaps the back area for the select-all control.
                if (tvMultiSelect.getText().equals("多选")) {
                    mWebView.loadUrl("javascript:muchCheck()");
                    tvMultiSelect.setText("取消");
                    rlBack.setVisibility(View.GONE);
                    tvSelectAll.setVisibility(View.VISIBLE);
                } else {
                    //当前是全选状态时先取消全选
                    if (isSelectAll) {
                        // Select-all is undone first with the same toggle call, so leaving
                        // multi-select leaves nothing selected; muchCheck is then called again to
                        // turn multi-select off.
                        mWebView.loadUrl("javascript:isCheckAll()");
                    }
                    isSelectAll = false;
                    mWebView.loadUrl("javascript:muchCheck()");
                    tvMultiSelect.setText("多选");
                    rlBack.setVisibility(View.VISIBLE);
                    tvSelectAll.setVisibility(View.GONE);
                }
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCheckAll acts as a toggle in the page, so the local flag is flipped in step
                // with it.
                isSelectAll = !isSelectAll;
                mWebView.loadUrl("javascript:isCheckAll()");
            }
        });

        // Ties the library's stored last-refresh time to this activity.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(CloudActivity.this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (isOnTop) {
                    // Only when the page reports it is at the top does the library check whether
                    // the WebView itself can still scroll up.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);
                } else {
                    return false;
                }


            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the index page with the account as the session parameter, the
                        // same URL that initView builds. It also resets the multi-select controls
                        // to match the freshly loaded page.
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/cloud/index.html?_sessionid4pad_="
                                + PreferencesUtils.getAccount(CloudActivity.this));
                        isSelectAll = false;
                        tvMultiSelect.setText("多选");
                        rlBack.setVisibility(View.VISIBLE);
                        tvSelectAll.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    private void initView() {
        handler = new Handler();
        mWebViewUtil = new WebViewInitUtils(this);
        mWebViewUtil.initWebView(mWebView);
        // JsInteraction's methods become callable from the page; registering them before loadUrl
        // lets the first page load see them.
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        String url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/cloud/index.html?_sessionid4pad_=" + PreferencesUtils.getAccount(CloudActivity.this);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the pull-to-refresh animation whenever a page load finishes, including the
                // initial load.
                ptrClassicFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * 云笔记分层返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key order: leave multi-select if it is active, otherwise finish at the top layer,
        // otherwise ask the page to step back one layer. The key is consumed in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(tvMultiSelect.getText().equals("取消")){
                if (isSelectAll) {
                    mWebView.loadUrl("javascript:isCheckAll()");
                }
                isSelectAll = false;
                mWebView.loadUrl("javascript:muchCheck()");
                tvMultiSelect.setText("多选");
                rlBack.setVisibility(View.VISIBLE);
                tvSelectAll.setVisibility(View.GONE);

            }else if (flag) {
                this.finish();
            } else {
                mWebView.loadUrl("javascript:cloudGoBack()");
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public class JsInteraction {

        /**
         * 云笔记分层返回
         */
        @JavascriptInterface
        public void cloudBackLayer(boolean bl) {
            flag = bl;
        }

        @JavascriptInterface
        public void goForward(String type, String noteId) {
            // The note id is stored under the "url" key, with the type alongside it, for
            // CloudDetailActivity to read.
            Intent intent = new Intent(CloudActivity.this, CloudDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", noteId);
            bundle.putString("type", type);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void isScrollToTop(boolean bl) {
            isOnTop = bl;
        }

        //checkbox为false时退出全选并恢复多选按钮的状态
        @JavascriptInterface
        public void checkBox(boolean bl) {
            // Only false has an effect. The flag is cleared here directly, but the view changes
            // are posted through handler because views must be changed on the UI thread.
            if (!bl) {
                isSelectAll = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvMultiSelect.setText("多选");
                        rlBack.setVisibility(View.VISIBLE);
                        tvSelectAll.setVisibility(View.GONE);
                    }
                });

            }
        }
    }
}
