/*
 * Drives one shared layout through four modes chosen by the "type" intent extra. Mode 1 binds or
 * changes a phone number with an SMS code, mode 2 binds an email by sending a mail, mode 3 resets
 * a password by phone and code, and mode 4 resets it by email. initView reads the extras and
 * reshapes the layout, and initEvent wires clicks that check the input and call
 * MobileBindingPresenter. The presenter answers through the IMobileBindingView callbacks below,
 * and in modes 3 and 4 one callback starts the next request. A single 60-second CountDownTimer,
 * started only from success callbacks, limits resending.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.common.CheckMailAddressUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.MobileBindingPresenter;
import com.pribetia.studentmobile.view.interface4view.IMobileBindingView;

public class MobileBindingActivity extends BaseActivity implements IMobileBindingView {
    /**
     * Created in initView with this activity as both context and view, so every presenter result
     * comes back to the callbacks of this instance.
     */
    private MobileBindingPresenter presenter;
    /**
     * Set only in mode 1 from the "phone_num" extra and used only to prefill the input field.
     */
    private String phoneNum;
    /**
     * Read from the "change_phone" extra; it only changes the title, and only in mode 1.
     */
    private boolean isChangePhoneNum = false;
    /**
     * Read once in initView and then checked by the click listeners, the timer and goBack. The
     * default 0 matches no case there, so the layout keeps its inflated texts, and goBack handles
     * it like modes 1 and 2.
     */
    private int type = 0;
    /**
     * Public extra keys under which the values for ResetPasswordActivity and
     * SendResetPswMailSuccessActivity are put, so other classes can use the same keys.
     */
    public static final String USER_CODE = "userCode";
    public static final String ORG_CODE = "orgCode";
    public static final String MAIL_ADDRESS = "mailAddress";
    @BindView(R.id.et_phoneNum)
    EditText etPhoneNum;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_binding_phone_num_title)
    TextView tvTitle;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.ll_get_verification_code)
    LinearLayout llGetVerificationCode;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rlVerificationCode;
    /**
     * Created at the end of initEvent; the success callbacks call start() on it, so it must exist
     * before any presenter request is made.
     */
    CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before initView and initEvent,
        // because both use the bound view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_binding);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        presenter = new MobileBindingPresenter(this,this);
        Intent intent = getIntent();
        type = intent.getIntExtra("type",0);
        isChangePhoneNum = intent.getBooleanExtra("change_phone",false);
        // Modes 1 to 4 share one layout; each case hides or relabels parts of it instead of
        // inflating another view.
        switch (type) {
            case 1:
                // Without the change flag, mode 1 keeps the title from the layout and only
                // prefills the number.
                if (isChangePhoneNum){
                    tvTitle.setText("更换手机号");
                }
                phoneNum = intent.getStringExtra("phone_num");
                etPhoneNum.setText(phoneNum);
                break;
            case 2:
                tvTitle.setText("邮箱绑定");
                btnComplete.setText("发送验证邮件");
                tvPhoneNum.setText("新邮箱");
                etPhoneNum.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                // In the email modes the code row is hidden, and the click handlers for modes 2
                // and 4 never read the code field.
                rlVerificationCode.setVisibility(View.GONE);
                llHint.setVisibility(View.GONE);
                break;
            case 3:
                tvTitle.setText("重置密码");
                llHint.setVisibility(View.GONE);
                break;
            case 4:
                tvTitle.setText("重置密码");
                tvPhoneNum.setText("邮箱");
                etPhoneNum.setHint(R.string.str_mail_hint);
                etPhoneNum.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                rlVerificationCode.setVisibility(View.GONE);
                llHint.setVisibility(View.GONE);
                break;
        }
    }

    private void initEvent() {
        llGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code link checks the field with the strict mobile regex, whereas the
                // complete button in mode 1 only checks the length.
                if (!RegexUtils.isMobileExact(etPhoneNum.getText())){
                    ToastUtil.shortToast(MobileBindingActivity.this,"请输入正确的手机号");
                }else {
                    // Moves the cursor into the code field so the user can type the code as soon
                    // as it arrives.
                    etVerificationCode.setFocusable(true);
                    etVerificationCode.setFocusableInTouchMode(true);
                    etVerificationCode.requestFocus();
                    etVerificationCode.requestFocusFromTouch();
                    //重置密码时先校验手机号是否存在，再发送验证码
                    if (type != 3){
                       // Disables and greys the link before the request, so repeated taps don't
                       // send twice; onFinish, onFail or onFail(String) enable it again.
                       llGetVerificationCode.setClickable(false);
                       tvSendTime.setTextColor(getResources().getColor(R.color.col_res_grey));
                       presenter.getVerificationCode(MobileBindingActivity.this,etPhoneNum.getText().toString());
                    }else {
                        // In mode 3 the link stays enabled here; phoneNumIsExist disables it only
                        // once the number is confirmed, so a failed check needs nothing to be
                        // restored.
                        presenter.checkIsPhoneNumExist(MobileBindingActivity.this,etPhoneNum.getText().toString());
                    }
                }


            }
        });

        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type){
                    case 1:
                        // Only the length is checked here. For example, "12345678901" passes, even
                        // though the regex on the code link would reject it.
                        if (etPhoneNum.getText().length() == 11 && etVerificationCode.getText().length() != 0){
                            presenter.bindingMobile(MobileBindingActivity.this,etPhoneNum.getText().toString(),
                                    etVerificationCode.getText().toString());
                        }else {
                            ToastUtil.shortToast(MobileBindingActivity.this,"请正确填写");
                        }
                        break;
                    case 2:
                        if (CheckMailAddressUtils.isEmail(etPhoneNum.getText().toString())){
                            // The button stays grey and disabled until the timer's onFinish for
                            // mode 2 restores it; that timer is started only by
                            // onBindingMailSuccess.
                            btnComplete.setBackground(getResources().getDrawable(R.drawable.shape_button_light_gray));
                            presenter.bindingMail(MobileBindingActivity.this,etPhoneNum.getText().toString());
                            btnComplete.setClickable(false);
                        }else {
                            ToastUtil.shortToast(MobileBindingActivity.this,"请正确填写邮箱");
                        }
                        break;
                    case 3:
                        // Mode 3 only checks that a code was entered; the phone field is passed as
                        // it stands, without checking it again.
                        if (etVerificationCode.getText().length() == 0){
                            ToastUtil.shortToast(MobileBindingActivity.this,"请输入验证码");
                        }else {
                            presenter.checkVerificationCode(MobileBindingActivity.this,etPhoneNum.getText().toString(),
                                    etVerificationCode.getText().toString());
                        }

                        break;
                    case 4:
                        if (CheckMailAddressUtils.isEmail(etPhoneNum.getText().toString())){
                            // Mode 4 first asks the presenter to check the address; only
                            // checkMailSuccess sends the reset mail.
                            presenter.checkMail(MobileBindingActivity.this,etPhoneNum.getText().toString());
                        }else {
                            ToastUtil.shortToast(MobileBindingActivity.this,"请正确填写邮箱");
                        }
                        break;
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // Counts 60000 ms in 1000 ms ticks. millisUntilFinished/1000 gives whole seconds, so 45300
        // ms shows "(45)".
        timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Mode 2 counts down on the complete button because it has no code row; mode 4 has
                // no case, so its ticks change nothing.
                switch (type){
                    case 1:
                        tvSendTime.setText("已发送("+millisUntilFinished/1000+")");
                        break;
                    case 2:
                        btnComplete.setText("已发送("+millisUntilFinished/1000+")");
                        break;
                    case 3:
                        tvSendTime.setText("已发送("+millisUntilFinished/1000+")");
                        break;

                }

            }

            @Override
            public void onFinish() {
                // Undoes the disabled state set before each request: the code link in modes 1 and
                // 3, and the complete button, relabelled for resending, in mode 2.
                switch (type){
                    case 1:
                        tvSendTime.setText("获取验证码");
                        tvSendTime.setTextColor(getResources().getColor(R.color.col_blue));
                        llGetVerificationCode.setClickable(true);
                        break;
                    case 2:
                        btnComplete.setBackground(getResources().getDrawable(R.drawable.shape_login_button));
                        btnComplete.setText("重新发送");
                        btnComplete.setClickable(true);
                        break;
                    case 3:
                        tvSendTime.setText("获取验证码");
                        tvSendTime.setTextColor(getResources().getColor(R.color.col_blue));
                        llGetVerificationCode.setClickable(true);
                        break;
                }

            }
        };
    }

    /**
     * Called after a code was requested successfully; the link stays disabled until the countdown
     * ends.
     */
    @Override
    public void onSuccess() {
        timer.start();
    }

    @Override
    public void onFail() {
        // On failure the link is enabled and blue again at once, so the user can retry without
        // waiting out a countdown.
        ToastUtil.shortToast(this, "请求失败，请稍后再试");
        tvSendTime.setTextColor(getResources().getColor(R.color.col_blue));
        llGetVerificationCode.setClickable(true);
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtil.shortToast(this, errorMsg);
        tvSendTime.setTextColor(getResources().getColor(R.color.col_blue));
        llGetVerificationCode.setClickable(true);

    }

    @Override
    public void onBindingSuccess() {
        // The success toast is shown before goBack, which leaves the screen.
        ToastUtil.shortToast(this, "绑定成功");
        goBack();

    }

    @Override
    public void onBindingMailSuccess() {
        // Mode 2 success: the countdown on the button starts, so the mail can't be sent again for
        // 60 seconds.
        timer.start();
        ToastUtil.shortToast(this, "邮件发送成功");
    }

    @Override
    public void phoneNumIsExist() {
        // Second step of mode 3: the number exists, so the link is disabled the same way as in the
        // direct path before the code is sent.
        llGetVerificationCode.setClickable(false);
        tvSendTime.setTextColor(getResources().getColor(R.color.col_res_grey));
        presenter.sendVerificationCode(this,etPhoneNum.getText().toString());
    }

    @Override
    public void phoneNumNotExist(String errorMsg) {
        // Only a toast; the link was never disabled for the check, so there is nothing to restore.
        ToastUtil.shortToast(this, errorMsg);
    }

    @Override
    public void checkVerificationCodeSuccess(String userCode, String orgCode) {
        // Last step of mode 3: the codes returned by the check are passed under USER_CODE and
        // ORG_CODE. This activity is not finished, so it stays below the new screen.
        Intent intent = new Intent(this,ResetPasswordActivity.class);
        intent.putExtra(USER_CODE,userCode);
        intent.putExtra(ORG_CODE,orgCode);
        startActivity(intent);

    }

    @Override
    public void checkMailSuccess() {
        // Second step of mode 4: the field is read again at this moment, so the mail goes to
        // whatever the field holds when the check returns.
        presenter.sendMail(this,etPhoneNum.getText().toString());
    }

    @Override
    public void sendMailSuccess() {
        // Passes the address under MAIL_ADDRESS so the next screen can show where the mail went.
        Intent intent = new Intent(this,SendResetPswMailSuccessActivity.class);
        intent.putExtra(MAIL_ADDRESS,etPhoneNum.getText().toString());
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through goBack, so it leaves the screen the same way as the
        // on-screen back button; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so its callbacks don't touch the views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void goBack(){
        // The reset modes 3 and 4 simply finish. Every other mode, including 0, sets RESULT_OK and
        // starts AccountSafeActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears the activities
        // above an existing instance in the task, this one included; the branch itself never calls
        // finish.
        switch (type){
            case 3:
                finish();
                break;
            case 4:
                finish();
                break;
            default:
                Intent intent = new Intent(this, AccountSafeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(RESULT_OK);
                startActivity(intent);
                break;

        }

    }

}
