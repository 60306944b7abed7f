/*
 * Login screen that supports account-and-password login and WeChat login, with a fallback to
 * temporary-account login. LoginPresenter does the network work and reports back through the
 * ILoginView callbacks below. loginRequestTime stamps when a request starts. A background timer
 * checks it every five seconds and shows a "slow login" dialog once a request has been pending for
 * five seconds or more. The failure callbacks and onLoginSuccess reset the stamp to -1.
 * ignoreLoginRequest is set when the user jumps to temporary login, so late callbacks only dismiss
 * the dialog and do nothing else. A server maintenance flag, read once at creation, blocks both
 * login buttons.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.bztconfig.BztConfig;
import com.pribetia.studentmobile.BuildConfig;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.eventbus.WxAuthSuccessEvent;
import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;
import com.pribetia.studentmobile.common.NetworkUtils;
import com.pribetia.studentmobile.presenter.LoginPresenter;
import com.pribetia.studentmobile.view.interface4view.ILoginView;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.wx.login.WxLoginNatObject;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements ILoginView {

	/**
	 * Request code handled in onActivityResult; the found account comes back in the extras under
	 * "login_account".
	 */
	public static final int FIND_ACCOUNT = 1;
	/**
	 * In milliseconds (5000). A request still pending after this long triggers the slow-login
	 * dialog from the timer.
	 */
	public static final int LOGIN_CHECK_TIME_INTERVAL = 5 * 1000;
	private LoginPresenter loginPresenter;
	private String userName;
	private String passWord;
	private Integer isMaintaining;
	private String maintainingMessage;
	private Integer prepareMaintenance;
	private String prepareMessage;
	@BindView(R.id.et_login_username)
	EditText etUsername;
	@BindView(R.id.et_login_password)
	EditText etPassword;
	@BindView(R.id.btn_login)
	Button btnLogin;
	@BindView(R.id.ll_login_center_wx)
	LinearLayout llWx;
	@BindView(R.id.iv_login_center_wx)
	ImageView ivWx;
	@BindView(R.id.tv_temp_login)
	TextView tvTempLogin;
	private String wxUnionId;
	@BindView(R.id.v_etUserNameLine)
	View vUserNameLine;
	@BindView(R.id.v_etPasswordLine)
	View vPasswordLine;
	@BindView(R.id.tv_login_title)
	TextView tvTitle;
	/**
	 * -1 means no request is pending. It is volatile because the timer thread reads it while the
	 * UI thread writes it.
	 */
	private volatile long loginRequestTime = -1;
	private ScheduledExecutorService executorService;
	/**
	 * Once set, it is never cleared in this instance. Later success or failure callbacks then
	 * return right after dismissing the loading dialog.
	 */
	private volatile boolean ignoreLoginRequest;
	/**
	 * Set by whichever login button was clicked last. It chooses which slow-login message the
	 * timer shows and suppresses the temporary-login advice for WeChat.
	 */
	private boolean isWxLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		// Needed for onWxAuthSuccess to receive WxAuthSuccessEvent; onDestroy unregisters.
		EventBus.getDefault().register(this);
		initView();
		loginPresenter = new LoginPresenter(this, this);
		// Saved credentials are filled in before the TextWatcher is attached. Otherwise setting
		// the username would trigger afterTextChanged and clear the password just restored.
		setAccountMsg();
		setOnClick();
		etUsername.addTextChangedListener(watcher);
		tvTitle.setFocusable(true);
		tvTitle.setFocusableInTouchMode(true);
		tvTitle.requestFocus();
		tvTitle.requestFocusFromTouch();
		// The timer starts at once but stays idle until loginRequestTime is set to a positive
		// value.
		initCheckTimer();
		PreferencesUtils.setIsLastWxLogin(this, false);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Stops the timer thread. Nulling the field makes a second pass through here skip the
		// shutdown.
		if (executorService != null) {
			executorService.shutdown();
			executorService = null;
		}
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWxAuthSuccess(WxAuthSuccessEvent event) {
		// Events without a union id are dropped and no request is made.
		if (event == null || TextUtils.isEmpty(event.getUnionId())) {
			return;
		}
		wxUnionId = event.getUnionId();
		showLoadingDialog("微信登录验证中");
		// Stamping here lets the slow-login timer cover the WeChat flow as well. The presenter
		// answers through onGetWxBindUserList or onGetWxBindUserListFail.
		loginRequestTime = System.currentTimeMillis();
		loginPresenter.getWxBindUserList(wxUnionId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case FIND_ACCOUNT:
				if (resultCode == RESULT_OK) {
					// Setting the username fires the TextWatcher, so the password field is
					// cleared.
					String account = data.getExtras().getString("login_account");
					etUsername.setText(account);
				}
		}
	}

	/**
	 * 初始化检查定时器
	 */
	private void initCheckTimer() {
		executorService = Executors.newSingleThreadScheduledExecutor();
		executorService.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				// Example: a request stamped at t=0 is caught on the first tick at or after 5000
				// ms. The stamp stays set, so the dialog is shown again on each later tick until a
				// callback sets it to -1.
				if (loginRequestTime > 0 && System.currentTimeMillis() - loginRequestTime >= LOGIN_CHECK_TIME_INTERVAL) {
					// The check runs on the executor thread, so the dialog must be shown on the UI
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!isWxLogin) {
								showLoadingDialog("域账号登录好像有点慢，试试临时账号登录吧", "前往登录", new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										// Set before leaving, so a login response that arrives
										// later does not open MainActivity.
										ignoreLoginRequest = true;
										TempLoginActivity.start(LoginActivity.this);
										finish();
									}
								});
							} else {
								showLoadingDialog("正在为您努力尝试");
							}
						}
					});
				}
			}
		}, 0, 5, TimeUnit.SECONDS);
	}

	private void initView() {
		// Read once here. The maintenance flag is compared with 1 in isMaintaining, and the
		// message is shown in its dialog.
		isMaintaining = BztConfig.getDefault().getServerConfigService().isMaintaining();
		maintainingMessage = BztConfig.getDefault().getServerConfigService().getMaintainingMessage();
		prepareMaintenance = BztConfig.getDefault().getServerConfigService().prepareMaintenance();
		prepareMessage = BztConfig.getDefault().getServerConfigService().getPrepareMessage();
	}

	public void setOnClick() {
		btnLogin.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode is recorded even when maintenance then blocks the login.
				isWxLogin = false;
				if (isMaintaining()) {
					return;
				}
				userName = etUsername.getText().toString().trim();
				passWord = etPassword.getText().toString().trim();
				if (userName.isEmpty()) {
					shortToast("用户名不能为空");
				} else if (passWord.isEmpty()) {
					shortToast("密码不能为空");
				} else {
					if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
						shortToast("网络状态不可用");
					} else {
						// The flag is stored as true and then read back, so the presenter always
						// gets true on this path.
						PreferencesUtils.setIsAreaAccount(LoginUserMsgApplication.getInstance(), true);
						showLoadingDialog("登录验证中");
						loginRequestTime = System.currentTimeMillis();
						loginPresenter.login(LoginActivity.this, PreferencesUtils.getIsAreaAccount(LoginActivity.this));
					}
				}
			}
		});
		etUsername.setOnTouchListener(new android.view.View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				vUserNameLine.setBackgroundResource(R.color.col_green_title);
				vPasswordLine.setBackgroundResource(R.color.col_split_line);
				// Returning false lets the EditText still handle the touch itself, e.g. focus and
				// cursor placement.
				return false;
			}
		});
		etPassword.setOnTouchListener(new android.view.View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				vUserNameLine.setBackgroundResource(R.color.col_split_line);
				vPasswordLine.setBackgroundResource(R.color.col_green_title);
				return false;
			}
		});
		ivWx.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isWxLogin = true;
				if (isMaintaining()) {
					return;
				}
				if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
					shortToast("网络状态不可用");
				} else {
					// Only starts WeChat authorization; the result arrives later as a
					// WxAuthSuccessEvent.
					WxLoginNatObject.getInstance(LoginActivity.this).loginto();
				}
			}
		});
		tvTempLogin.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the slow-login dialog path, this opens temporary login without finishing
				// this screen.
				TempLoginActivity.start(LoginActivity.this);
			}
		});
	}

	private boolean isMaintaining() {
		// Blocks login only when the server flag is 1 and the build does not set
		// IGNORE_MAINTAINING.
		if (isMaintaining == 1&&!BuildConfig.IGNORE_MAINTAINING) {
			new MaterialDialog.Builder(this)
					.title("系统消息")
					.content(maintainingMessage)
					.positiveText("确认")
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							dialog.dismiss();
						}
					})
					.show();
			return true;
		}
		return false;
	}

	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any change to the username clears the password, so a password is never paired with a
			// different account.
			if (etPassword != null) {
				etPassword.setText("");
			}
		}
	};

	@Override
	public String getUserName() {
		// Null or empty gives "", otherwise the trimmed name.
		if (TextUtils.isEmpty(userName))
			return "";
		return userName.trim();
	}

	@Override
	public String getPassword() {
		if (TextUtils.isEmpty(passWord))
			return "";
		return passWord;
	}

	private void toMainActivity(String sessionId) {
		dismissLoadingDialog();
		// The dialog is dismissed first, so it closes even when the result is ignored.
		if (ignoreLoginRequest)return;
		// Credentials and session are saved through the presenter before MainActivity opens; this
		// screen then finishes.
		savetoSP(LoginActivity.this, userName, sessionId, passWord);
		Intent mainIntent = new Intent();
		mainIntent.setClass(LoginActivity.this, MainActivity.class);
		startActivity(mainIntent);
		finish();
	}

	private void showTempLoginAdvice() {
		// WeChat login failures never show the temporary-login advice.
		if (isWxLogin) {
			return;
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new MaterialDialog.Builder(LoginActivity.this)
						.content("域账号登录可能出现了问题，试试临时账号登录吧")
						.positiveText("好")
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
							}
						})
						.show();
			}
		});
	}

	@Override
	public void savetoSP(Context context, String userName, String sessionId, String passWord) {
		loginPresenter.savetoSP(context, userName, sessionId, passWord);
	}

	@Override
	public void setAccountMsg() {
		etUsername.setText(PreferencesUtils.getString(this, "loginAccount"));
		etPassword.setText((PreferencesUtils.getString(this, "password")));
	}

	@Override
	public void onLoginSuccess(String sessionId) {
		// Clearing the stamp first stops the timer from showing the slow-login dialog during
		// navigation.
		loginRequestTime = -1;
		toMainActivity(sessionId);
	}

	@Override
	public void onLoginFail(String message) {
		onFail(message);
	}

	@Override
	public void onCASServerFail() {
		loginRequestTime = -1;
		dismissLoadingDialog();
		// If the user has already switched to temporary login, the advice dialog is skipped.
		if (ignoreLoginRequest)return;
		if (!isWxLogin) {
			showTempLoginAdvice();
		}
	}

	@Override
	public void onFail(String message) {
		loginRequestTime = -1;
		dismissLoadingDialog();
		if (ignoreLoginRequest)return;
		if (!TextUtils.isEmpty(message)) {
			shortToast(message);
		}
	}

	@Override
	public void onGetWxBindUserList(String unionId, List<WxBindUserListEntity.WxBindDetail> data) {
		// An empty or null list means no account is bound to this WeChat id. Otherwise the flow
		// goes on to wxLogin, and the stamp and loading dialog stay as they are.
		if (data == null || data.size() <= 0) {
			loginRequestTime = -1;
			dismissLoadingDialog();
			shortToast("该微信还未绑定任何账号，请先登录账号进行绑定！");
			return;
		}
		loginPresenter.wxLogin(unionId);
	}

	@Override
	public void onGetWxBindUserListFail(String unionId, String error) {
		loginRequestTime = -1;
		dismissLoadingDialog();
		// A whitespace-only error is treated as empty and replaced by the generic message.
		if (TextUtils.isEmpty(error) || TextUtils.isEmpty(error.trim())) {
			shortToast("获取绑定用户列表失败");
		} else {
			shortToast(error);
		}
	}
}
