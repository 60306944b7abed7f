/*
 * Fixed 280×306 dp dialog showing the after-class test score and one message. The message is
 * firstDesc when it is non-empty; otherwise a percent of 50 or less gives an encouragement line,
 * and anything higher shows an animated progress bar plus the percent text. Confirm dismisses the
 * dialog, passes the percent to the optional listener, then posts the string "dismiss" on the
 * default EventBus.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.base_widget.progress.HorizontalProgressBar;
import com.pribetia.livecenter.R;
import com.pribetia.studentmobile.common.DensityUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:
 * - 课后检测-分数结果
 */

public class ExerciseResultHighDialog extends Dialog {
    private Context mContext;
    private OnConfirmListener onComfirnListener;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.progress)
    HorizontalProgressBar progressBar;
    private float percent;
    private String score;
    private String firstDesc;

    public ExerciseResultHighDialog(@NonNull Context context, String score, float percent, String firstDesc) {
        super(context, R.style.live_common_dialog_style);
        this.mContext = context;
        this.score = score;
        this.percent = percent;
        this.firstDesc = firstDesc;
        setContentView(R.layout.live_dialog_exercise_result_high);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.dip2px(mContext, 280);
        params.height = DensityUtil.dip2px(mContext, 306);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        // The bar is hidden by default and shown only in the above-50 branch.
        progressBar.setVisibility(View.GONE);

        tvScore.setText(String.format(Locale.CHINA, "%s", score));
        // A non-empty firstDesc wins regardless of percent, so the progress bar stays hidden in
        // that case.
        if(!TextUtils.isEmpty(firstDesc)){
            tvDesc.setText(firstDesc);
        }else  if (this.percent <= 50) {
            tvDesc.setText(String.format(Locale.CHINA, "请继续加油"));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The cast truncates, so 87.6 becomes 87 for both the bar and the text.
            progressBar.setProgressWithAnimation((int) percent);
            // %% prints a literal percent sign; with percent 87.6 the text states more than 87% of
            // classmates.
            tvDesc.setText(String.format(Locale.CHINA, "恭喜你！正确率超过%d%%的同学", (int)percent));
        }
    }

    private void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onComfirnListener != null) {
                    onComfirnListener.onConfirm(percent);
                }
                // Posted after the listener runs, so subscribers to String events receive
                // "dismiss" once the listener has handled the percent.
                EventBus.getDefault().post("dismiss");

            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onComfirnListener) {
        this.onComfirnListener = onComfirnListener;
    }

    public interface OnConfirmListener {
        void onConfirm(float percent);
    }

}
