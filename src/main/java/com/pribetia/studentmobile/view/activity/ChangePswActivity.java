/*
 * Screen for changing the password: three fields are checked locally, then the presenter receives
 * the old and new passwords. The activity implements IChangePasswordView and exposes
 * showLoadingBar, hideLoadingBar, onSuccess and two forms of onFail as the callbacks for results.
 * The Save label runs isPswTrue, and presenter.changePassword runs only when that check passes.
 * The back area simply finishes the activity.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.studentmobile.R;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.ChangePasswordPresenter;
import com.pribetia.studentmobile.view.interface4view.IChangePasswordView;

public class ChangePswActivity extends BaseActivity implements IChangePasswordView {

    @BindView(R.id.et_OriginalPsw)
    EditText etOriginalPsw;

    @BindView(R.id.et_NewPsw)
    EditText etNewPsw;

    @BindView(R.id.et_makeSureNewPsw)
    EditText etMakeSureNewPsw;

    @BindView(R.id.tv_changePsw_save)
    TextView tvSave;

    @BindView(R.id.rl_changePsw_back)
    RelativeLayout rlBack;

    @BindView(R.id.rl_loading_bar)
    RelativeLayout rlLoadingBar;

    @BindView(R.id.iv_index_loading)
    ImageView ivLoading;

    private ChangePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        // Binding must follow setContentView so the annotated fields can find their views, and
        // must precede initEvent, which sets listeners on those fields.
        ButterKnife.bind(this);
        // The activity is passed twice, once as the Context and once as the IChangePasswordView
        // that receives results.
        presenter = new ChangePasswordPresenter(this, this);
        initEvent();
    }

    public void initEvent() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPswTrue()) {
                    // The confirm field's text is sent as the new password; isPswTrue has just
                    // proved it equal to the new field, so either field gives the same value.
                    presenter.changePassword(ChangePswActivity.this, etOriginalPsw.getText().toString(), etMakeSureNewPsw.getText().toString());
                }
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePswActivity.this.finish();
            }
        });
    }

    /**
     * Returns true only when all three fields hold 6 to 20 characters, the new and confirm fields
     * match, and the original differs from them. Each failed check shows its own toast and returns
     * false. Example: old "abc123" with new and confirm "abc1234" passes; new "abc1234" with
     * confirm "abc1235" fails at the match check.
     */
    private boolean isPswTrue() {
        if (etOriginalPsw.getText().length() <= 20 && etOriginalPsw.getText().length() >= 6
                && etNewPsw.getText().length() <= 20 && etNewPsw.getText().length() >= 6
                && etMakeSureNewPsw.getText().length() <= 20 && etMakeSureNewPsw.getText().length() >= 6) {
            if (etNewPsw.getText().toString().equals(etMakeSureNewPsw.getText().toString())) {
                // Comparing with the confirm field is the same as comparing with the new field,
                // because the two are equal by this point.
                if (etOriginalPsw.getText().toString().equals(etMakeSureNewPsw.getText().toString())) {
                    ToastUtil.shortToast(ChangePswActivity.this, "新密码不能与旧密码相同");
                    return false;
                } else {
                    return true;
                }
            } else {
                ToastUtil.shortToast(ChangePswActivity.this, "两次密码不一致");
                return false;
            }
        } else {
            ToastUtil.shortToast(ChangePswActivity.this, "密码只能为6-16位的字母、数字或符号！");
            return false;
        }
    }

    @Override
    public void onSuccess() {
        ToastUtil.shortToast(ChangePswActivity.this, "密码修改成功");
        // On success the screen closes, returning the user to the previous activity.
        finish();
    }

    @Override
    public void onFail() {
        // This form only shows a toast and leaves the screen open, so the user can retry with the
        // same input.
        ToastUtil.shortToast(ChangePswActivity.this, "请求失败，请检查网络连接");

    }

    @Override
    public void onFail(String msg) {

        // The caller's message is shown in a modal dialog whose single button only dismisses it;
        // the screen stays open.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(msg)
                .positiveColorRes(R.color.col_blue)
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .widgetColorRes(R.color.col_item_touch)
                .show();
    }

    @Override
    public void showLoadingBar() {
        Animation operatingAnim = AnimationUtils.loadAnimation(ChangePswActivity.this, R.anim.loading_animation);
        // A linear interpolator makes the loading animation run at a constant rate instead of
        // easing in and out.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        rlLoadingBar.setVisibility(View.VISIBLE);
        if (ivLoading != null) {
            ivLoading.startAnimation(operatingAnim);
        }
    }

    @Override
    public void hideLoadingBar() {
        // The animation is cleared before the bar is hidden, so the image does not keep animating
        // while its container is gone.
        ivLoading.clearAnimation();
        rlLoadingBar.setVisibility(View.GONE);

    }
}
