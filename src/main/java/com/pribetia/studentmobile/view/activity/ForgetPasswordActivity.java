/*
 * Offers two ways to reset the password. Both rows call toReset with a type constant from
 * AccountSafeActivity, and toReset opens MobileBindingActivity with that type under
 * AccountSafeActivity.TYPE. This screen is not finished, so returning from the reset flow lands
 * back on the choice.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;

/**
 * 忘记密码：选择通过手机号或邮箱重置密码。两种方式都在 MobileBindingActivity 中完成
 * （type 3 手机验证码，type 4 邮件）。
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.rl_mobile_reset)
    RelativeLayout rlMobileReset;
    @BindView(R.id.rl_mail_reset)
    RelativeLayout rlMailReset;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initEvent();
    }

    private void initEvent() {
        rlMobileReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReset(AccountSafeActivity.RESET_PASSWORD);
            }
        });
        rlMailReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReset(AccountSafeActivity.RESET_PASSWORD_MAIL);
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The type decides which reset flow the binding screen runs, phone or mail.
     */
    private void toReset(int type) {
        Intent intent = new Intent(this, MobileBindingActivity.class);
        intent.putExtra(AccountSafeActivity.TYPE, type);
        startActivity(intent);
    }
}
