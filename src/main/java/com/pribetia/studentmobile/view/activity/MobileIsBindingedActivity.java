/*
 * Shows the phone number (type 1) or email (type 2) already bound to the account in masked form,
 * and offers to change or unbind it. initView reads "type" and the value from the intent and sets
 * the texts and image to match. initEvent wires both buttons to ChangePhoneNumEnterPswActivity
 * with the same type, adding the UN_BUNDLING flag for unbinding. initEvent runs before initView
 * sets type, which works because the listeners read type only when clicked.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.utils.AccountUtils;

public class MobileIsBindingedActivity extends BaseActivity {


    /**
     * Set only for type 1 from the "phone_num" extra; when unbinding it is passed on under another
     * key, "phone_number".
     */
    private String phoneNum = null;
    /**
     * Set only for type 2 and used only to build the masked text.
     */
    private String mailNum = null;
    /**
     * The default 0 matches no case: the page keeps the layout's texts, and both buttons do
     * nothing when tapped.
     */
    private int type = 0;
    /**
     * Boolean extra key set to true only on the unbinding path; the change path leaves it out.
     */
    public static final String UN_BUNDLING = "un_bundling";
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_change_phoneNum)
    Button btnChangePhoneNum;
    @BindView(R.id.btn_unBundling)
    Button btnUnBundling;
    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_isbindinged);
        ButterKnife.bind(this);
        initEvent();
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type",0);
        switch (type) {
            case 1:
                phoneNum = intent.getStringExtra("phone_num");
                // AccountUtils masks the raw number before display, so the full value never
                // appears on screen.
                String encryptMobileNumber = AccountUtils.getEncryptMobileNumber(phoneNum);
                tvPhoneNum.setText("你的手机号:  "+encryptMobileNumber);
                break;
            case 2:
                mailNum = intent.getStringExtra("mail_num");
                String mailNumber = AccountUtils.getEncryptMailAddress(mailNum);
                tvPhoneNum.setText("你的邮箱号:  "+mailNumber);
                tvTitle.setText("邮箱绑定");
                tvHint.setText("您的邮箱可以用于找回密码或者登录");
                btnChangePhoneNum.setText("更换邮箱号");
                ivImage.setImageResource(R.drawable.img_mail);
                break;
        }
    }

    private void initEvent() {
        btnChangePhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MobileIsBindingedActivity.this,ChangePhoneNumEnterPswActivity.class);
                // The change path sends only the type; the target screen gets no current number or
                // address.
                switch (type){
                    case 1:
                        intent.putExtra("type",1);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("type",2);
                        startActivity(intent);
                        break;

                }

            }
        });

        btnUnBundling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MobileIsBindingedActivity.this,ChangePhoneNumEnterPswActivity.class);
                switch (type){
                    case 1:
                        intent.putExtra("type",1);
                        intent.putExtra(UN_BUNDLING,true);
                        intent.putExtra("phone_number",phoneNum);
                        startActivity(intent);
                        break;
                    // Unlike the phone case, email unbinding does not pass the current address.
                    case 2:
                        intent.putExtra("type",2);
                        intent.putExtra(UN_BUNDLING,true);
                        startActivity(intent);
                        break;

                }

            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this screen and returns to whichever activity started it.
                finish();
            }
        });

    }
}
