/*
 * Publish-homework screen: onCreate inflates the layout, binds the views through ButterKnife and
 * then wires the listeners in initEvent. The bind must come before initEvent, or the fields are
 * still null when the listeners are set. The back layout closes the screen with RESULT_CANCELED,
 * and each of the two switches shows a short toast with its new on/off state.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.utils.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 作业发布界面
 * 应用了kyleDuo的开源库
 */
public class HomeworkPublishActivity  extends BaseActivity {
    @BindView(R.id.rl_publish_back)
    RelativeLayout rlBack; // 返回布局
    @BindView(R.id.sb_checkAfterPublish)
    SwitchButton sbCheckAfterPublish; // 发布后点评开关
    @BindView(R.id.sb_UnableAnswer)
    SwitchButton sbUnableAnswer; // 不可作答开关

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_publish);
        ButterKnife.bind(this); // 黄油刀引入
        initEvent();
    }

    public void initEvent(){
        //返回布局点击事件
        rlBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Sends back the intent that started this screen as the result data, so the caller
                // receives its own extras together with RESULT_CANCELED.
                Intent it = getIntent();
                new Bundle(); // 声明bundle对象
                setResult(RESULT_CANCELED,it);
                finish();
            }
        });

        // 两个开关的点击事件
        sbCheckAfterPublish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label 1 or 2 tells which of the two switches changed; the text reads 开 when
                // checked and 关 otherwise.
                ToastUtil.shortToast(HomeworkPublishActivity.this,"开关状态1："+(isChecked?"开":"关"));
            }
        });

        sbUnableAnswer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ToastUtil.shortToast(HomeworkPublishActivity.this,"开关状态2："+(isChecked?"开":"关"));
            }
        });

    }
}
