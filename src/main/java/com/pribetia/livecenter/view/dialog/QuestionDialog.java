/*
 * Centered dialog that shows a question title and content; tapping its image area opens the
 * question detail screen for the given item. Inflating the layout, binding, setting up the window
 * and wiring the listeners all happen in onCreate, so the bound views exist only once the dialog
 * is first shown.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.livecenter.view.activity.LiveQuestionDetailActivity;

public class QuestionDialog extends Dialog {


    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.ll_img)
    LinearLayout llImg;
    @BindView(R2.id.tv_question_dialog_title)
    TextView tvTitle;
    @BindView(R2.id.tv_question_dialog_content)
    TextView tvContent;
    private Context mContext;
    private QuestionAndActivityBean.QuestionAndActivityDetail questionAndActivityDetail;

    private String content;
    private String title;

    /**
     * Leaves title and content unset, so initView gives both text views empty text.
     */
    public QuestionDialog(@NonNull Context context, QuestionAndActivityBean.QuestionAndActivityDetail questionAndActivityDetail) {
        super(context, R.style.live_common_dialog_style);
        this.mContext = context;
        this.questionAndActivityDetail = questionAndActivityDetail;

    }


    public QuestionDialog(@NonNull Context context, QuestionAndActivityBean.QuestionAndActivityDetail questionAndActivityDetail, String title, String content) {
        super(context, R.style.live_common_dialog_style);
        this.mContext = context;
        this.questionAndActivityDetail = questionAndActivityDetail;
        this.content = content;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before binding, because binding looks the fields up in the window's decor view.
        setContentView(R.layout.live_dialog_question);
        ButterKnife.bind(this);
        initWindow();
        initView();
        initEvent();
    }

    /**
     * Fixes the width at 297dp, centers the window and keeps it open on outside taps, so a touch
     * outside the dialog does not close it.
     */
    private void initWindow() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DensityUtil.dip2px(mContext, 297f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;

        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(false);

    }

    private void initView() {
        tvContent.setText(content);
        tvTitle.setText(title);
    }


    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        llImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the activity URL and id from the item passed at construction, so that item
                // must not be null when the image is tapped. The dialog closes after starting the
                // screen.
                LiveQuestionDetailActivity.start(mContext, questionAndActivityDetail.getActivityURL(), questionAndActivityDetail.getId());

                dismiss();
            }
        });
    }
}
