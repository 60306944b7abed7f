/*
 * Lets a user set a new password for the account identified by the userCode and orgCode extras.
 * The save button checks both fields locally, then passes the confirmation text to
 * ResetPswPresenter. The presenter reports through onResetSuccess, which opens the success screen,
 * or through one of the onFail variants, which show a toast. ButterKnife.bind must run before
 * initEvent, because the click listeners are set on bound fields.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.ResetPswPresenter;
import com.pribetia.studentmobile.view.interface4view.IResetPasswordView;

public class ResetPasswordActivity extends BaseActivity implements IResetPasswordView {
    @BindView(R.id.et_NewPsw)
    EditText etNewPsw;
    @BindView(R.id.et_makeSureNewPsw)
    EditText etMakeSureNewPsw;
    @BindView(R.id.btn_save_password)
    Button btnSavePsw;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    private String userCode;
    private String orgCode;
    private ResetPswPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Fills the @BindView fields; any access to them before this line finds null.
        ButterKnife.bind(this);
        presenter = new ResetPswPresenter(this, this);
        getIntentFromActivity();
        initEvent();
    }

    private void getIntentFromActivity() {
        Intent intent = getIntent();
        // Either value is null when the launching intent lacks that extra, and it is passed to the
        // presenter as is.
        userCode = intent.getStringExtra("userCode");
        orgCode = intent.getStringExtra("orgCode");
    }

    private void initEvent() {
        btnSavePsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPswTrue()) {
                    // The confirmation text is sent; isPswTrue has already required it to equal
                    // the new password.
                    presenter.resetPassword(ResetPasswordActivity.this, userCode, orgCode, etMakeSureNewPsw.getText().toString());
                }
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
     * Checks three rules in order and shows a toast for the first one that fails: both lengths
     * must be between 6 and 20 inclusive, neither field may contain a space, and the two texts
     * must match. For example, a 5-character entry fails the length rule before the other checks
     * run.
     */
    private boolean isPswTrue() {
        if (etNewPsw.getText().length() <= 20 && etNewPsw.getText().length() >= 6 && etNewPsw.getText().length() <= 20 && etNewPsw.getText().length() >= 6
                && etMakeSureNewPsw.getText().length() <= 20 && etMakeSureNewPsw.getText().length() >= 6) {
            if (!etNewPsw.getText().toString().contains(" ") && !etMakeSureNewPsw.getText().toString().contains(" ") && !etNewPsw.getText().toString().contains(" ")) {
                if (etNewPsw.getText().toString().equals(etMakeSureNewPsw.getText().toString())) {
                    return true;
                } else {
                    ToastUtil.shortToast(ResetPasswordActivity.this, "两次密码不一致");
                    return false;
                }
            } else {
                ToastUtil.shortToast(ResetPasswordActivity.this, "禁止输入空格");
                return false;
            }
        } else {
            ToastUtil.shortToast(ResetPasswordActivity.this, "密码只能为6-16位的字母、数字或符号！");
            return false;
        }
    }

    @Override
    public void onResetSuccess() {
        // This screen is not finished here, so it stays below the success screen.
        startActivity(new Intent(this, ResetPasswordSuccessActivity.class));
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.shortToast(ResetPasswordActivity.this, msg);
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(ResetPasswordActivity.this, "连接失败，请稍后再试");
    }
}
