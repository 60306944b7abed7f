/*
 * Fixed-width dialog shown when the live room cannot be entered, with a close icon and a relogin
 * button. The constructor sets and binds the layout, sizes the window to 291dp wide with wrapped
 * height and no decor padding, then wires both controls. Each control only dismisses the dialog,
 * so the dialog itself starts nothing after a relogin tap.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.studentmobile.common.DensityUtil;

/**
 * description：无权限进入直播间时的弹出框
 */
public class JumpNoPermissionDialog extends Dialog {

    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_relogin)
    TextView tvRelogin;

    private Activity mContext;

    public JumpNoPermissionDialog(@NonNull Activity context) {
        super(context, R.style.live_common_dialog_style);
        this.mContext = context;
        setContentView(R.layout.live_dialog_jump_no_permission);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DensityUtil.dip2px(mContext, 291f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Relogin closes the dialog just as the close icon does and makes no call of its own.
        tvRelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
