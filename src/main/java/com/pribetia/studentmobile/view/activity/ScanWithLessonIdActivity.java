/*
 * Opens a course study page from a scanned code that carries lesson parameters. initView asks
 * HandleUrlUtils for a type code from the scanned text and keeps the query part after the first
 * question mark. It then loads the matching local page with the account as _sessionid4pad_ and
 * that query appended. An unknown type, text without parameters, or any exception shows 获取信息失败 and
 * closes the activity.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.common.HandleUrlUtils;
import com.pribetia.studentmobile.widget.ObserveWebView;
import com.pribetia.utils.PreferencesUtils;

public class ScanWithLessonIdActivity extends BaseActivity {

	/**
	 * 二维码携带的课程 id
	 */
	public static final String SCAN_WITH_LESSON_ID = "scan_with_lesson_id";

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.webView)
	ObserveWebView webView;

	WebViewInitUtils mWebViewUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_with_lesson_id);
		// Binding must come before initView, because it fills webView, which initView configures.
		ButterKnife.bind(this);

		initView();
	}

	private void initView() {
		String scanWithLessonId = getIntent().getStringExtra(SCAN_WITH_LESSON_ID);
		mWebViewUtil = new WebViewInitUtils(this);
		mWebViewUtil.initWebView(webView);
		// 判断当前课程的资源类型，并加载相应的学习页
		String resType = HandleUrlUtils.getUrlMsg(scanWithLessonId, 2);
		try {
			if (scanWithLessonId.contains("?")) {
				// 取?之后的参数
				String id = scanWithLessonId.split("\\?")[1];
				if (id != null) {
					switch (resType) {
						case "10":
							// 单一视频类型的课程
							webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyVideo.html?_sessionid4pad_="
									+ PreferencesUtils.getAccount(mContext) + "&" + id);
							break;
						case "20":
							// 单一文档类型的课程
							webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyDoc.html?_sessionid4pad_="
									+ PreferencesUtils.getAccount(mContext) + "&" + id);
							break;
						case "30":
							// 单一作业的课程
							webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/homework/doHomework.html?_sessionid4pad_="
									+ PreferencesUtils.getAccount(mContext) + "&" + id);
							break;
						case "80":
							// 非单一视频类型的课程
							webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyCompositeVideo.html?_sessionid4pad_="
									+ PreferencesUtils.getAccount(mContext) + "&" + id);
							break;
						default:
							shortToast("获取信息失败");
							finish();
							break;
					}
				} else {
					shortToast("获取信息失败");
					finish();
				}
			} else {
				shortToast("获取信息失败");
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			shortToast("获取信息失败");
			finish();
		}
	}

	@OnClick(R.id.iv_back)
	public void onViewClicked() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}
}
