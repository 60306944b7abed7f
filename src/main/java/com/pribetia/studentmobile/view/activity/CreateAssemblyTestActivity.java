/*
 * Lets a student build an assembled practice test from the codes in a JSON intent extra. The
 * activity asks the presenter for the difficulty levels, preselects the medium one and asks how
 * many questions match. Presenter results come back through the ICreateAssemblyTestView callbacks:
 * they fill the difficulty picker, show or hide the question-count row and finally open the new
 * test. The five codes and the chosen difficultyCode go into every count and create request, so
 * they must be set before those calls are made.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.bean.eventbus.RefreshEvaluateBus;
import com.pribetia.studentmobile.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.studentmobile.bean.retrofit.AssemblyQuestionCountEntity;
import com.pribetia.studentmobile.bean.retrofit.DifficultyListEntity;
import com.pribetia.studentmobile.presenter.CreateAssemblyTestPresenter;
import com.pribetia.studentmobile.view.interface4view.ICreateAssemblyTestView;
import com.pribetia.studentmobile.widget.BottomFunctionDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateAssemblyTestActivity extends BaseActivity implements ICreateAssemblyTestView {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_difficulty) TextView tvDifficulty;
    @BindView(R.id.rl_choose_difficulty) RelativeLayout rlChooseDifficulty;
    @BindView(R.id.ques_num) TextView quesNum;
    @BindView(R.id.et_question_num) EditText etQuestionNum;
    @BindView(R.id.tv_ti) TextView tvTi;
    @BindView(R.id.rl_choose_question_num) RelativeLayout rlChooseQuestionNum;
    @BindView(R.id.btn_complete) Button btnComplete;
    @BindView(R.id.tv_question_count) TextView tvQuestionCount;

    /**
     * The five filter codes read from the ASSEMBLY_DATA JSON in initView; getString throws on a
     * missing key and the catch skips the remaining reads, so any key after the first missing one
     * stays null.
     */
    private String sectionCodes;
    private String subjectCodes;
    private String gradeCodes;
    private String kps;
    private String tcs;

    /**
     * Null until a difficulty is preselected or picked; while it is null the text watcher keeps
     * the complete button disabled.
     */
    private String difficultyCode;
    /**
     * Names shown in the picker, kept in the same order as difficultyList so that one picker
     * position indexes both lists.
     */
    private List<String> difficultyStringList;
    private List<DifficultyListEntity.DataBean> difficultyList;
    private BottomFunctionDialog difficultyDialog;
    /**
     * Raw number of matching questions from the last count response, not capped at 20; it is zero
     * before any response, which makes every entered count fail the range check.
     */
    private int questionCount;

    private CreateAssemblyTestPresenter presenter;
    /**
     * Intent extra key whose value must be a JSON object string with sectionCodes, gradeCodes,
     * subjectCodes, kps and tcs keys.
     */
    public static final String ASSEMBLY_DATA = "assembly_data";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_assembly_test);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Parses the extra first because the later presenter calls pass these codes; the button starts
     * unclickable, and the loading dialog stays up until onGetDifficulty or onFail dismisses it.
     */
    private void initView(){
        String data = getIntent().getStringExtra(ASSEMBLY_DATA);
        try {
            JSONObject jsonObject = new JSONObject(data);
            sectionCodes = jsonObject.getString("sectionCodes");
            gradeCodes = jsonObject.getString("gradeCodes");
            subjectCodes = jsonObject.getString("subjectCodes");
            kps = jsonObject.getString("kps");
            tcs = jsonObject.getString("tcs");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        etQuestionNum.addTextChangedListener(textWatcher);
        presenter = new CreateAssemblyTestPresenter(this, this);
        difficultyList = new ArrayList<>();
        difficultyStringList = new ArrayList<>();
        btnComplete.setClickable(false);
        showLoadingDialog();
        presenter.getDifficultyList();
    }

    @OnClick({R.id.iv_back, R.id.rl_choose_difficulty, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_choose_difficulty:
                // Each tap builds a new dialog over the current name list; choosing an item
                // updates the label and code, then requests a fresh question count for that
                // difficulty.
                difficultyDialog = new BottomFunctionDialog(this, R.style.dialog, difficultyStringList, new BottomFunctionDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        tvDifficulty.setText(difficultyList.get(position).getName());
                        difficultyCode = difficultyList.get(position).getCode();
                        showLoadingDialog();
                        presenter.getAssemblyCount(sectionCodes, subjectCodes, gradeCodes, difficultyCode, kps, tcs);
                    }
                });
                difficultyDialog.show();
                break;
            case R.id.btn_complete:
                // A hidden count row means the last count response had no questions, so submitting
                // is silently ignored.
                if (rlChooseQuestionNum.getVisibility() == View.GONE) return;
                if (etQuestionNum.getText().toString().equals("")){
                    shortToast("请输入题数");
                    return;
                }
                // Integer.valueOf rejects non-digit text and values beyond the int range; both end
                // in the same illegal-character toast.
                int count = 0;
                try {
                    count = Integer.valueOf(etQuestionNum.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    shortToast("请勿输入非法字符");
                    return;
                }

                // At most 20 questions, and never more than are available
                if ((questionCount > 20 && count > 20) || count > questionCount || count < 1) {
                    shortToast("题数超出范围");
                    return;
                }
                showLoadingDialog();
                // The loading dialog shown here is dismissed by onCreateSuccess or by one of the
                // onFail callbacks.
                presenter.createAssembly(sectionCodes, subjectCodes, gradeCodes, difficultyCode, kps, tcs, count);
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables the button only when a difficulty is known and the text is non-empty with no
            // leading zero; this runs only on edits, so choosing a difficulty after typing leaves
            // the button unchanged until the next edit.
            if (difficultyCode!=null && s.length()!=0 && !s.toString().startsWith("0")){
                btnComplete.setBackgroundResource(R.drawable.shape_login_button);
                btnComplete.setTextColor(mContext.getResources().getColor(R.color.col_white));
                btnComplete.setClickable(true);
            }else {
                btnComplete.setBackgroundResource(R.drawable.shape_btn_assembly_gray);
                btnComplete.setTextColor(mContext.getResources().getColor(R.color.col_text_light_grey));
                btnComplete.setClickable(false);
            }
        }
    };

    /**
     * Appends to both lists in the same order; for each entry with the medium name it makes that
     * the current difficulty and requests its count, without a new loading dialog because the one
     * from initView is dismissed first.
     */
    @Override
    public void onGetDifficulty(List<DifficultyListEntity.DataBean> difficulties) {
        dismissLoadingDialog();
        difficultyList.addAll(difficulties);
        for (int i = 0; i<difficulties.size(); i++) {
            difficultyStringList.add(difficulties.get(i).getName());
            if (difficulties.get(i).getName().equals("中等")) {
                tvDifficulty.setText("中等");
                difficultyCode = difficulties.get(i).getCode();
                presenter.getAssemblyCount(sectionCodes, subjectCodes, gradeCodes, difficultyCode, kps, tcs);
            }
        }
    }

    @Override
    public void onCreateSuccess(AssemblyCreateEntity.DataBean dataBean) {
        dismissLoadingDialog();
        // Posts the refresh event before leaving so that RefreshEvaluateBus subscribers learn a
        // new test exists.
        EventBus.getDefault().post(new RefreshEvaluateBus(true));
        EvaluateInfoEntity evaluateInfoEntity = new EvaluateInfoEntity();
        evaluateInfoEntity.setEvaluateStudentId(dataBean.getEvaluateStudentId());
        evaluateInfoEntity.setEvaluateId(dataBean.getEvaluateId());
        evaluateInfoEntity.setEvaluateCode(dataBean.getTestCode());
        // When the response has no name, the title falls back to the evaluate id followed by a
        // test suffix.
        if (dataBean.getEvaluateName() == null) {
            evaluateInfoEntity.setEvaluateName(dataBean.getEvaluateId() + "测验");
        } else {
            evaluateInfoEntity.setEvaluateName(dataBean.getEvaluateName());
        }
        // Opens the detail screen with the entity serialized under "evaluate" and a type of 3,
        // then finishes so that back navigation skips this form.
        Intent intent = new Intent(this, HomeWorkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("evaluate", evaluateInfoEntity);
        bundle.putInt("type", 3);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetAssemblyCount(AssemblyQuestionCountEntity.DataBean dataBean) {
        dismissLoadingDialog();
        // A null count and a zero count both hide the number row, which also turns the complete
        // button into a no-op.
        if (dataBean.getQuestionCount()==null) {
            shortToast("暂无试题信息");
            rlChooseQuestionNum.setVisibility(View.GONE);
            return;
        } else if (dataBean.getQuestionCount() == 0) {
            shortToast("无可选题目");
            rlChooseQuestionNum.setVisibility(View.GONE);
            return;
        }
        rlChooseQuestionNum.setVisibility(View.VISIBLE);
        // The label never offers more than 20, matching the cap in the submit check, while
        // questionCount keeps the real total.
        if (dataBean.getQuestionCount() > 20) {
            tvQuestionCount.setText("(20题可选)");
        } else {
            tvQuestionCount.setText("(" + dataBean.getQuestionCount() + "题可选)");
        }
        questionCount = dataBean.getQuestionCount();

    }

    /**
     * Both failure callbacks close the loading dialog so the screen is not left blocked.
     */
    @Override
    public void onFail() {
        dismissLoadingDialog();
        netErrorToast();
    }

    @Override
    public void onFail(String error) {
        dismissLoadingDialog();
        shortToast(error);
    }
}
