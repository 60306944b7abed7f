/*
 * Login screen that signs a user in either with account and password or through a Wx authorization
 * event, and opens MainActivity on success. onCreate binds views, registers with EventBus, reads
 * the maintenance settings, fills the fields from stored preferences and starts a background
 * timer. Each login attempt shows a loading dialog, stamps loginRequestTime and calls
 * LoginPresenter, which answers through the ILoginView callbacks; onLoginSuccess and each failure
 * callback set the stamp back to -1. While a stamp is set, the timer shows a retry message once
 * the request has run five seconds. onDestroy unregisters from EventBus and stops the timer.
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
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.studentmobile.BuildConfig;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.eventbus.WxAuthSuccessEvent;
import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;
import com.pribetia.studentmobile.common.NetworkUtils;
import com.pribetia.studentmobile.presenter.LoginPresenter;
import com.pribetia.studentmobile.view.interface4view.ILoginView;
import com.pribetia.utils.PreferencesUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempLoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.et_login_username)
    EditText etUsername;
    @BindView(R.id.et_login_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_title)
    TextView tvTitle;
    @BindView(R.id.v_etUserNameLine)
    View vUserNameLine;
    @BindView(R.id.v_etPasswordLine)
    View vPasswordLine;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;



    /**
     * Set from the trimmed fields only when the login button passes its checks; getUserName and
     * getPassword return these.
     */
    private String userName;
    private String passWord;

    private LoginPresenter loginPresenter;

    /**
     * Read from the server config in initView; a value of 1 blocks login unless
     * BuildConfig.IGNORE_MAINTAINING is set.
     */
    private Integer isMaintaining;
    private String maintainingMessage;

    private Integer prepareMaintenance;
    private String prepareMessage;

    /**
     * Union id from the most recent auth event that carried one.
     */
    private String wxUnionId;

    /**
     * Milliseconds a request may run before the timer shows the retry message; the timer's own
     * period of 5 seconds is written separately in initCheckTimer.
     */
    public static final int LOGIN_CHECK_TIME_INTERVAL = 5000;
    /**
     * Start time of the request in flight, or -1 when there is none; volatile because the timer
     * thread reads it while the UI thread sets and clears it.
     */
    private volatile long loginRequestTime = -1;
    private ScheduledExecutorService executorService;
    /**
     * Request code for a screen whose OK result carries an account under "login_account".
     */
    public static final int FIND_ACCOUNT = 0x001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_login);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
        loginPresenter = new LoginPresenter(this,this);
        //从sp读取账号信息填入输入框
        setAccountMsg();
        setOnClick();
        // Added after setAccountMsg has run, so filling in the stored user name does not clear the
        // stored password.
        etUsername.addTextChangedListener(watcher);
        // Giving the title focus keeps both input fields unfocused when the screen opens.
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        tvTitle.requestFocusFromTouch();

        initCheckTimer();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (executorService != null) {
            // No further timer runs are started; the field is nulled so the check in onDestroy
            // skips it if called again.
            executorService.shutdown();
            executorService = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the dialog can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuthSuccess(WxAuthSuccessEvent event) {
        // Events without a union id are ignored, leaving no dialog or stamp behind.
        if (event != null && !TextUtils.isEmpty(event.getUnionId())) {
            wxUnionId = event.getUnionId();
            showLoadingDialog("微信登录验证中");
            loginRequestTime = System.currentTimeMillis();
            loginPresenter.getWxBindUserList(wxUnionId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FIND_ACCOUNT:
                if (resultCode == RESULT_OK) {
                    // An OK result is expected to carry extras.
                    Bundle bundle = data.getExtras();
                    String loginAccount = bundle.getString("login_account");
                    // Setting the user name fires the watcher, which clears the password field.
                    etUsername.setText(loginAccount);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any change to the user name, including a setText from code, empties the password field, so a
     * password is never kept beside a changed account name.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etPassword != null) {
                etPassword.setText("");
            }
        }
    };

    /**
     * The check runs on its own thread, first at once and then 5 seconds after each run ends.
     * Example: a request stamped 2 s after the timer starts is checked at 5 s (3000 ms elapsed,
     * skipped) and at 10 s (8000 ms, message shown), so the message appears between 5 and 10 s
     * after the request.
     */
    private void initCheckTimer() {
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {

                if (loginRequestTime > 0) {
                    if (System.currentTimeMillis() - loginRequestTime >= LOGIN_CHECK_TIME_INTERVAL) {
                        // The dialog is shown on the UI thread, and again at each later check
                        // until a callback resets the stamp.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingDialog("正在为您努力尝试");
                            }
                        });
                    }
                }
            }
        }, 0, 5, TimeUnit.SECONDS);
    }


    private void initView() {
        StatusBarUtil.setPaddingSmart(this, llTitle);


        // Read once at creation, so config changes made later are not seen by this instance.
        isMaintaining = BztConfig.getDefault().getServerConfigService().isMaintaining();
        maintainingMessage = BztConfig.getDefault().getServerConfigService().getMaintainingMessage();

        prepareMaintenance = BztConfig.getDefault().getServerConfigService().prepareMaintenance();
        prepareMessage = BztConfig.getDefault().getServerConfigService().getPrepareMessage();
    }


    public void setOnClick() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // During maintenance only the dialog is shown; nothing is validated or sent.
                if(isMaintaining()){
                    return;
                }
                userName = etUsername.getText().toString().trim();
                passWord = etPassword.getText().toString().trim();
                // Both checks use trimmed text, so input of only spaces counts as empty.
                if (userName.isEmpty()) {
                    shortToast("用户名不能为空");
                } else if (passWord.isEmpty()) {
                    shortToast("密码不能为空");
                } else {
                    if (NetworkUtils.isNetworkAvailable(TempLoginActivity.this)) {
                        // The area-account flag is stored as false and then read back for the
                        // login call.
                        PreferencesUtils.setIsAreaAccount(LoginUserMsgApplication.getInstance(), false);

                        showLoadingDialog("登录验证中");
                        // Stamped just before the request so the timer measures from the moment it
                        // is sent.
                        loginRequestTime = System.currentTimeMillis();

                        loginPresenter.login(TempLoginActivity.this, PreferencesUtils.getIsAreaAccount(TempLoginActivity.this));
                    } else {
                        shortToast("网络状态不可用");
                    }
                }
            }
        });
        etUsername.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vUserNameLine.setBackgroundResource(R.color.col_green_title);
                vPasswordLine.setBackgroundResource(R.color.col_split_line);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // as usual.
                return false;
            }
        });
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vUserNameLine.setBackgroundResource(R.color.col_split_line);
                vPasswordLine.setBackgroundResource(R.color.col_green_title);
                return false;
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    /**
     * Shows the maintenance message and returns true when the config value is 1 and the build flag
     * does not override it; otherwise returns false without any dialog.
     */
    private boolean isMaintaining() {
        if((isMaintaining.intValue()==1)&&!BuildConfig.IGNORE_MAINTAINING){
            new MaterialDialog.Builder(this)
                    .title("系统消息").content(maintainingMessage)
                    .positiveText("确认").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            }).show();
            return true;
        }
        return false;
    }

    @Override
    public String getUserName() {
        // Returns an empty string rather than null before the first button press.
        if (TextUtils.isEmpty(userName))
            return "";
        return userName.trim();
    }

    @Override
    public String getPassword() {
        if (TextUtils.isEmpty(passWord))
            return "";
        // Not trimmed here, since the click handler already stored the trimmed text.
        return passWord;
    }

    /**
     * Closes the dialog, hands the credentials and result to the presenter to store, opens
     * MainActivity, then closes the LoginActivity instance and this one.
     */
    private void toMainActivity(String result) {
        dismissLoadingDialog();
        savetoSP(TempLoginActivity.this, userName, result, passWord);

        Intent intent = new Intent();
        intent.setClass(TempLoginActivity.this, MainActivity.class);
        startActivity(intent);
        LoginUserMsgApplication.finishActivity(LoginActivity.class);   //关闭登录页
        finish();

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, TempLoginActivity.class);
        context.startActivity(starter);
    }

    /*
    * 保存用户信息到sp
    * */
    @Override
    public void savetoSP(Context context, String userName, String result, String passWord) {
        loginPresenter.savetoSP(context, userName, result, passWord);
    }

    /*
    * 获取账号信息*/
    @Override
    public void setAccountMsg() {
        // Called from onCreate before the text watcher is attached, so the stored password
        // survives the user name being set.
        etUsername.setText(PreferencesUtils.getString(this, "loginAccount"));
        etPassword.setText(PreferencesUtils.getString(this, "password"));
    }

    /*
    * 登录成功
    * */
    @Override
    public void onLoginSuccess(String result) {
        // Clearing the stamp first keeps the timer from showing the retry message during
        // navigation.
        loginRequestTime = -1;

        toMainActivity(result);
    }

    /*
    * 登录失败
    * */
    @Override
    public void onLoginFail(String result) {
        onFail(result);
    }

    @Override
    public void onCASServerFail() {
        loginRequestTime = -1;
        dismissLoadingDialog();
    }

    /*
    * 失败
    * */
    @Override
    public void onFail(String result) {
        loginRequestTime = -1;
        dismissLoadingDialog();
        // Null or empty messages close the dialog without a toast.
        if (!TextUtils.isEmpty(result)) {
            shortToast(result);
        }
    }

    @Override
    public void onGetWxBindUserList(String unionId, List<WxBindUserListEntity.WxBindDetail> bindUserList) {
        // A non-empty list goes on to wxLogin with the same union id, keeping the dialog and stamp
        // until the login callbacks arrive.
        if (bindUserList != null && bindUserList.size() > 0) {
            loginPresenter.wxLogin(unionId);
        } else {
            loginRequestTime = -1;
            dismissLoadingDialog();
            shortToast("该微信还未绑定任何账号，请先登录账号进行绑定！");
        }
    }

    @Override
    public void onGetWxBindUserListFail(String unionId, String msg) {
        loginRequestTime = -1;
        dismissLoadingDialog();
        // A message of only spaces counts as empty and falls back to the fixed text.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            shortToast("获取绑定用户列表失败");
        } else {
            shortToast(msg);
        }
    }

}
