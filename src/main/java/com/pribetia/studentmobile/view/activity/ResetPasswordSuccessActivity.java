/*
 * Ends the password reset flow. The button and the back key both run toLogin, which returns to the
 * login screen and finishes this page.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;

/**
 * 重置密码成功。返回登录页，并关闭找回密码过程中打开的页面。
 */
public class ResetPasswordSuccessActivity extends BaseActivity {
    @BindView(R.id.btn_goto_index)
    Button btnGotoIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_success);
        ButterKnife.bind(this);
        btnGotoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
    }

    /**
     * Back does not pop to the previous page; it runs the same login navigation as the button.
     */
    @Override
    public void onBackPressed() {
        toLogin();
    }

    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // If a LoginActivity is already in the task, CLEAR_TOP closes every activity above it, and
        // finish also removes this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
