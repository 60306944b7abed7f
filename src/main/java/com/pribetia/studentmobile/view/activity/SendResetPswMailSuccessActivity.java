/*
 * Confirms that the reset mail was sent and offers to resend it or return to login. The address
 * arrives as an intent extra under MobileBindingActivity.MAIL_ADDRESS and is kept for resends. The
 * presenter makes the request and reports back through the three view callbacks, and each of them
 * only shows a toast.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.SendResetPswMailSuccessPresenter;
import com.pribetia.studentmobile.view.interface4view.ISendResetPswMailSuccessView;

/**
 * 重置密码邮件已发送。可重新发送到同一邮箱（extra mailAddress），或返回登录页。
 */
public class SendResetPswMailSuccessActivity extends BaseActivity implements ISendResetPswMailSuccessView {
    @BindView(R.id.btn_goto_login)
    Button btnGotoLogin;
    @BindView(R.id.btn_resend_mail)
    Button btnResetMail;

    private SendResetPswMailSuccessPresenter presenter;
    private String mailAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_reset_psw_mail_success);
        ButterKnife.bind(this);
        presenter = new SendResetPswMailSuccessPresenter(this, this);
        // Read once at creation. getStringExtra gives null when the starter did not supply the
        // extra, and the value is passed to the presenter unchanged.
        mailAddress = getIntent().getStringExtra(MobileBindingActivity.MAIL_ADDRESS);
        initEvent();
    }

    private void initEvent() {
        btnGotoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendResetPswMailSuccessActivity.this, LoginActivity.class);
                // Closes the activities above an existing LoginActivity, so the earlier reset
                // pages go as well; finish removes this page.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        btnResetMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a new send to the same stored address.
                presenter.sendMail(SendResetPswMailSuccessActivity.this, mailAddress);
            }
        });
    }

    @Override
    public void sendMailSuccess() {
        ToastUtil.shortToast(this, "邮件发送成功");
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(this, "请求失败，请稍后再试");
    }

    /**
     * Shows the description supplied by the presenter, whereas the no-argument overload shows a
     * fixed message.
     */
    @Override
    public void onFail(String desc) {
        ToastUtil.shortToast(this, desc);
    }
}
