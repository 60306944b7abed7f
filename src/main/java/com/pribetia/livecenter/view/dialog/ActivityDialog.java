/*
 * Centred dialog showing an activity image with a close button. Tapping the image opens
 * LiveActivityDetailActivity with the status given to the constructor and then dismisses; tapping
 * close only dismisses. Views are bound by ButterKnife in onCreate, so they exist only once the
 * dialog has been created for showing.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.livecenter.view.activity.LiveActivityDetailActivity;

/**
 * 描述:
 * - 活动对话框
 */

public class ActivityDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_close)
      ImageView ivClose;
    //活动详情状态
    private int status;
    public ActivityDialog(@NonNull Context context, int statu) {
        super(context, R.style.live_common_dialog_style);
        this.mContext=context;
        status=statu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_activity);
        ButterKnife.bind(this);
        initWindow();
        initView();
        initEvent();
    }

    private void initWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 297 dp is converted to pixels for a fixed width, while the height follows the content.
        params.width= DensityUtil.dip2px(mContext, 297);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity= Gravity.CENTER;
        getWindow().setAttributes(params);
        // Taps outside are ignored, so the close button or the image are the intended ways to
        // leave.
        setCanceledOnTouchOutside(false);
    }

    private void initEvent(){
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveActivityDetailActivity.start(mContext,status);
                dismiss();

            }
        });
    }
    private void initView(){

    }
}
