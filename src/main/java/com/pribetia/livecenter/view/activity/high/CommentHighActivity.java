/*
 * Shows a rating screen for a live session, with a star bar scored out of 10, a list of single- or
 * multiple-choice questions and a free-text box. Startup reads the two codes and the isLiving flag
 * from the Intent and asks LiveCommentPresenter for the questions. Only when isLiving is set does
 * it also ask MyIntegralBiz whether points apply. On submit, the checked option ids of every
 * question are packed into JSON and sent through the presenter with the doubled star value and the
 * text. The presenter's callbacks then toast, hand the score back to the caller and close the
 * screen, while back navigation always goes through a confirmation dialog.
 */
package com.pribetia.livecenter.view.activity.high;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.pribetia.common.AndroidBug5497Workaround;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCommentBaseAdapter;
import com.pribetia.livecenter.bean.CommentSimpleEntity;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.bean.SavePointsEntity;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.biz.MyIntegralBiz;
import com.pribetia.livecenter.network.interface4view.ILiveCommentView;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.presenter.LiveCommentPresenter;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.widget.RatingBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 直播评价界面
 *
 */
public class CommentHighActivity extends BaseActivity implements ILiveCommentView, MyIntegralBiz.CheckLive {

    /**
     * Created in initView with this activity as its view, so list and save results come back
     * through the ILiveCommentView callbacks below.
     */
    private LiveCommentPresenter presenter;

    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rb_comment_score)
    com.pribetia.livecenter.view.widget.RatingBar ratingBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_title)
    LinearLayout llTitleBar;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.cl_live_comment_integral)
    ConstraintLayout constraintLayout;// 积分提示View
    @BindView(R.id.tv_add_integral_points)
    TextView addIntegralPoints;// 增加积分数

    private LiveCommentBaseAdapter liveCommentBaseAdapter;
    /**
     * Questions shown in the list: refilled by onGetLiveCommentList and read on submit, where each
     * option's checked state is what the user picked in the list.
     */
    private List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> commentContentEntities = new ArrayList<>();// 评论问题对象集合
    /**
     * Filled from the extras that start() puts on the Intent; liveCourseCode is also what the
     * points check and points save are keyed on.
     */
    private String liveCourseCode, liveCode;
    private boolean isLiving;// 是否在直播页面跳转而来
    private MyIntegralBiz myIntegralBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind so the bound ids exist, and binding must
        // come before initView and initEvent, which use those fields.
        setContentView(R.layout.live_activity_comment_high);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);

        StatusBarUtil.setPaddingSmart(this, llTitleBar);
        setStatusBarFontIconDark(true);

        initView();
        initEvent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        myIntegralBiz = new MyIntegralBiz(this);
        presenter = new LiveCommentPresenter(this, this);

        liveCourseCode = getIntent().getStringExtra("liveCourseCode");
        liveCode = getIntent().getStringExtra("liveCode");
        rcvContent.setNestedScrollingEnabled(false);
        // The starting label reads 10 with the unit character enlarged: the span runs from index 2
        // to 3 of the three-character string at 18dp. The rating listener later replaces it with
        // plain text, so the enlarged unit appears only until the first rating change.
        String str = "10分";
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvComment.setText(spannableString);
        if (getIntent() != null)
            isLiving = getIntent().getBooleanExtra("isLiving", false);
        // The points check runs only for sessions opened from the live page, and its answer
        // arrives in checkSuccess.
        if (isLiving) myIntegralBiz.checkLive(liveCourseCode, this);

        liveCommentBaseAdapter = new LiveCommentBaseAdapter(R.layout.live_item_comment_high, R.layout.live_comment_option_high, commentContentEntities);
        rcvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvContent.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        rcvContent.setAdapter(liveCommentBaseAdapter);
        // Questions arrive asynchronously in onGetLiveCommentList; a submit before then sends the
        // score and text with no options.
        presenter.getCommentQuestionList();
    }

    private void initEvent() {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(CommentHighActivity.this);
                // The step is doubled before the cast, so half stars are kept: 3.5 gives score 7.
                int score = (int) (ratingBar.getStarStep() * 2);
                String comment = etContent.getText().toString().trim();
                List<CommentSimpleEntity> simpleEntities = new ArrayList<>();
                String optionJsonStr = "";
                // With no questions loaded, the loop is skipped and the options argument stays
                // empty.
                if (commentContentEntities.size() > 0) {
                    boolean isChecked;
                    StringBuilder optionBuilder;
                    List<LiveCommentQuestionEntity.LiveCommentQuestionOption> list;
                    for (LiveCommentQuestionEntity.LiveCommentQuestionDetail questionDetail : commentContentEntities) {
                        CommentSimpleEntity commentSimpleEntity = new CommentSimpleEntity(questionDetail.getId());
                        isChecked = false;
                        optionBuilder = new StringBuilder();
                        list = questionDetail.getQuestionOptionVos();
                        if (list != null && list.size() > 0) {
                            for (LiveCommentQuestionEntity.LiveCommentQuestionOption item : list) {
                                if (item.isChecked()) {
                                    isChecked = true;
                                    // A single-choice question keeps only the first checked option
                                    // and stops scanning its options.
                                    if (TextUtils.equals(questionDetail.getQuestionType(), "DANX")) {// 单选题
                                        commentSimpleEntity.setOptionIds(String.valueOf(item.getId()));
                                        break;
                                    }
                                    // 多选题
                                    optionBuilder.append(item.getId()).append(",");
                                }
                            }
                        }
                        // A question with no checked option aborts the whole submit with a toast.
                        // Nothing is sent, and entries built for earlier questions are dropped.
                        // Only the questions are checked here; the score and text are not.
                        if (!isChecked) {
                            Toast.makeText(CommentHighActivity.this, "请对本次直播打分并完成问题", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Single choice already has its id set. For multiple choice the
                            // builder holds each checked id followed by a comma, so ids 3 and 5
                            // give "3,5," and the trailing comma is cut to "3,5". isChecked
                            // ensures the builder is not empty, so deleteCharAt has a character to
                            // remove.
                            if (TextUtils.equals(questionDetail.getQuestionType(), "DANX")) {// 单选题
                                simpleEntities.add(commentSimpleEntity);
                                continue;
                            }
                            // 多选题
                            commentSimpleEntity.setOptionIds(optionBuilder.deleteCharAt(optionBuilder.length() - 1).toString());
                            simpleEntities.add(commentSimpleEntity);
                        }
                    }
                    Gson gson = new Gson();
                    // One CommentSimpleEntity per question, in list order.
                    optionJsonStr = gson.toJson(simpleEntities);
                }
                // The outcome comes back in onSaveCommentSuccess or onSaveCommentFail.
                presenter.saveComment(liveCode, liveCourseCode, comment, String.valueOf(score), optionJsonStr);
            }
        });

        ratingBar.setOnRatingChangeListener(new com.pribetia.livecenter.view.widget.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Same scoring as on submit: 4.5 gives 9 and the label "9分".
                int score = (int) (RatingCount * 2);
                String str = score + "分";
                tvComment.setText(str);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns and does not shorten the text. It fires after every edit once
                // the length reaches 200, so each further keystroke repeats the toast.
                if (s.length() >= 200) shortToast("评价的最大字数为200字！");
            }
        });
    }

    /**
     * Opens the screen with request code 0; the caller gets the saved score back from
     * onSaveCommentSuccess.
     */
    public static void start(Activity activity, String liveCode, String liveCourseCode, boolean isLiving) {
        Intent intent = new Intent(activity, CommentHighActivity.class);
        intent.putExtra("liveCourseCode", liveCourseCode);
        intent.putExtra("liveCode", liveCode);
        intent.putExtra("isLiving", isLiving);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onGetLiveAlbumListFail(String errMsg) {
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveCommentSuccess(float score) {
        // Result code 0 is the value of Activity.RESULT_CANCELED, so the caller has to look for
        // the "score" extra rather than a RESULT_OK code.
        Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("score", score);
        setResult(0, intent);
        this.finish();
    }

    @Override
    public void onSaveCommentFail(String m) {
        Toast.makeText(this, "评价失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetLiveCommentList(List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> commentQuestionEntities) {
        // The divider is shown only when at least one question arrives and is never hidden again
        // here.
        if (commentQuestionEntities.size() > 0)
            vLine.setVisibility(View.VISIBLE);
        // The list is cleared and refilled in place, keeping the same object that was passed to
        // the adapter's constructor, and then the adapter is told to redraw.
        commentContentEntities.clear();
        commentContentEntities.addAll(commentQuestionEntities);
        liveCommentBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the dialog instead of the default close; super is not called.
        confirmExit();
    }

    /**
     * 确认是否退出评价
     */
    private void confirmExit() {
        // Only the negative button closes the screen; the positive button has no callback, so it
        // just dismisses the dialog and keeps the entered rating.
        new MaterialDialog.Builder(this)
                .title("确认关闭评价")
                .content("关闭后当前评价信息不会保留")
                .negativeText("关闭评价")
                .onNegative(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CommentHighActivity.this.finish();
                    }
                })
                .positiveText("再想想")
                .show();
    }

    @Override
    public void checkSuccess(SavePointsEntity integralEntity) {
        // Points of 5 show as "+5". The tip is made visible before the save request, so it is
        // already on screen while the request is pending.
        addIntegralPoints.setText(String.format("+%d", integralEntity.getData().getPoints()));
        constraintLayout.setVisibility(View.VISIBLE);
        LiveBiz liveBiz = new LiveBiz(this);
        // The tip is hidden again if saving fails.
        liveBiz.savePoints(Integer.parseInt("32200010"), liveCourseCode, new OnCommonRetrofitListener<SavePointsEntity>() {
            @Override
            public void onSuccess(SavePointsEntity integralEntity) {}

            @Override
            public void onFail() {
                constraintLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String s) {
                constraintLayout.setVisibility(View.GONE);
            }
        });
    }
}
