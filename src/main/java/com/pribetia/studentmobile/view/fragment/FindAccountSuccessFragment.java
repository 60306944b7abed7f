/*
 * Final page of account recovery: it shows the recovered login account and leads back to login,
 * finishing the host activity so the recovery pages close.
 */
package com.pribetia.studentmobile.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.LoginActivity;

/**
 * 找回帐号第三步：显示找回的登录帐号
 */
public class FindAccountSuccessFragment extends BaseFragment {
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.btn_to_login)
    Button btnToLogin;

    public static FindAccountSuccessFragment newInstance() {
        return new FindAccountSuccessFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_account_success, container, false);
        ButterKnife.bind(this, rootView);
        btnToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // If a LoginActivity is already in the task, the activities above it are closed;
                // the host activity is then finished too.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return rootView;
    }

    /**
     * tvAccount is set only by the bind call in onCreateView, so calling this before the view
     * exists throws a NullPointerException.
     */
    public void setAccount(String loginAccount) {
        tvAccount.setText(loginAccount);
    }
}
