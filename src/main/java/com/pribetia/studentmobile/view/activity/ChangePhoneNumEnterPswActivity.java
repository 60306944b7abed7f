/*
 * Asks for the login password before the user's phone number or email is changed or unbound.
 * onCreate reads the extras in initView to set the title and hint. The confirm button then checks
 * the typed password against the one kept in preferences. On a match it either asks the presenter
 * to unbind, which answers through unBundlingSuccess or one of the onFail overloads, or forwards
 * to MobileBindingActivity to enter the new value and closes this screen.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.ChangePhoneNumEnterPswPresenter;
import com.pribetia.studentmobile.view.interface4view.IChangePhoneNumEnterPswView;
import com.pribetia.utils.AccountUtils;
import com.pribetia.utils.PreferencesUtils;

/**
 * 更换或解绑手机号、邮箱前输入登录密码。extras: type（1 手机，2 邮箱），un_bundling（true 为解绑），
 * phone_number（解绑的手机号）。密码与登录时保存的密码比对；通过后解绑，或进入绑定新号码的页面。
 */
public class ChangePhoneNumEnterPswActivity extends BaseActivity implements IChangePhoneNumEnterPswView {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvHint;
    private EditText etPassword;
    private Button btnConfirm;

    private ChangePhoneNumEnterPswPresenter presenter;
    /**
     * 1 means phone and 2 means email. Any other value takes the phone path in both initView and
     * the confirm handler.
     */
    private int type;
    private boolean isUnBundling;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num_enter_psw);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        presenter = new ChangePhoneNumEnterPswPresenter(this, this);
        initView();
        initEvent();
    }

    private void initView() {
        Intent intent = getIntent();
        // Defaults to 1, the phone case, when the extra is missing.
        type = intent.getIntExtra("type", 1);
        isUnBundling = intent.getBooleanExtra(MobileIsBindingedActivity.UN_BUNDLING, false);
        phoneNumber = intent.getStringExtra("phone_number");
        if (type == 2) {
            tvTitle.setText(isUnBundling ? "解绑邮箱" : "更换邮箱");
        } else {
            tvTitle.setText(isUnBundling ? "解绑手机号" : "更换手机号");
            // The hint shows the number only when a phone is being unbound, and only in the masked
            // form returned by AccountUtils.getEncryptMobileNumber.
            if (isUnBundling && !TextUtils.isEmpty(phoneNumber)) {
                tvHint.setText("解绑手机号：" + AccountUtils.getEncryptMobileNumber(phoneNumber));
            }
        }
    }

    private void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etPassword.getText().toString();
                // The checks run in order: empty input, then mismatch with the saved login
                // password, then unbind or change. Each click therefore produces exactly one toast
                // or one action.
                if (password.length() == 0) {
                    ToastUtil.shortToast(ChangePhoneNumEnterPswActivity.this, "请输入登录密码");
                } else if (!password.equals(PreferencesUtils.getPassword(ChangePhoneNumEnterPswActivity.this))) {
                    ToastUtil.shortToast(ChangePhoneNumEnterPswActivity.this, "密码错误");
                } else if (isUnBundling) {
                    if (type == 2) {
                        presenter.unBundlingMail(ChangePhoneNumEnterPswActivity.this);
                    } else {
                        // Only the phone unbind sends a number, the one taken from the
                        // phone_number extra in initView.
                        presenter.unBundlingPhone(ChangePhoneNumEnterPswActivity.this, phoneNumber);
                    }
                } else {
                    // 更换：进入绑定页面填写新的手机号或邮箱
                    Intent intent = new Intent(ChangePhoneNumEnterPswActivity.this, MobileBindingActivity.class);
                    // The binding screen receives the same type under AccountSafeActivity.TYPE,
                    // plus the change_phone flag.
                    intent.putExtra(AccountSafeActivity.TYPE, type);
                    intent.putExtra("change_phone", true);
                    startActivity(intent);
                    // Finishing right after starting the binding screen takes this password step
                    // out of the back stack, so pressing back there does not return here.
                    finish();
                }
            }
        });
    }

    /**
     * Goes back to the account-safety screen. CLEAR_TOP recreates it, so it loads the info again.
     */
    @Override
    public void unBundlingSuccess() {
        ToastUtil.shortToast(this, "解绑成功");
        Intent intent = new Intent(this, AccountSafeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFail() {
        // This overload shows a generic retry message. The overload taking a String shows the
        // presenter's own text instead.
        ToastUtil.shortToast(this, "请求失败，请稍后再试");
    }

    @Override
    public void onFail(String desc) {
        ToastUtil.shortToast(this, desc);
    }
}
