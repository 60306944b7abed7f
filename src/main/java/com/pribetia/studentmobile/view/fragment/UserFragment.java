/*
 * Runs the student app's "my" page: it fills a header, badge counts and last month's study
 * figures, and wires a grid of rows that open other screens or switch tabs in the host. Static
 * values come from PreferencesUtils. Live data comes from three presenters that are given this
 * fragment as their view and answer through the IUserView, IAccountSafeView and IMyLiveRecordView
 * callbacks further down. The WeChat bind flow runs in this order: the rlWxBind row starts a
 * WeChat login, a WxAuthSuccessEvent arrives over EventBus, the bind-user list is checked, a
 * confirmation may be shown, bindingWx is called, and the account info is fetched again. initMsg
 * creates accountSafePresenter, so onResume and onWxAuthSuccess need onCreateView to have run
 * first.
 */
package com.pribetia.studentmobile.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.studentmobile.common.PhoneMsgUtils;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.view.activity.LiveDocDownloadAlbumActivity;
import com.pribetia.livecenter.view.activity.LiveStudyReportListActivity;
import com.pribetia.livecenter.view.activity.high.LiveMyRecordHighActivity;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.eventbus.WxAuthSuccessEvent;
import com.pribetia.studentmobile.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.MonthlyStudyDataEntity;
import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;
import com.pribetia.studentmobile.common.GlideCircleTransform;
import com.pribetia.studentmobile.common.HandleTimeUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.AccountSafePresenter;
import com.pribetia.studentmobile.presenter.MyLiveRecordPresenter;
import com.pribetia.studentmobile.presenter.UserPresenter;
import com.pribetia.studentmobile.study.views.activity.StudyRecordActivity;
import com.pribetia.studentmobile.view.activity.AccountSafeActivity;
import com.pribetia.studentmobile.view.activity.CloudActivity;
import com.pribetia.studentmobile.view.activity.FeedBackActivity;
import com.pribetia.studentmobile.view.activity.HelpActivity;
import com.pribetia.studentmobile.view.activity.LoginActivity;
import com.pribetia.studentmobile.view.activity.MyMsgActivity;
import com.pribetia.studentmobile.view.activity.MyPointIndexActivity;
import com.pribetia.studentmobile.view.activity.NoteListActivity;
import com.pribetia.studentmobile.view.activity.RecommendResActivity;
import com.pribetia.studentmobile.view.activity.StudySituationActivity;
import com.pribetia.studentmobile.view.activity.UserMsgActivity;
import com.pribetia.studentmobile.view.activity.UserSettingActivity;
import com.pribetia.studentmobile.view.activity.WrongHomeworkActivity;
import com.pribetia.studentmobile.view.interface4view.IAccountSafeView;
import com.pribetia.studentmobile.view.interface4view.IMyLiveRecordView;
import com.pribetia.studentmobile.view.interface4view.IUserView;
import com.pribetia.studentmobile.view.interface4view.OnFragmentJumpListener;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.wx.login.WxLoginNatObject;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的界面
 */
public class UserFragment extends BaseFragment implements IUserView, IAccountSafeView, IMyLiveRecordView {
    /**
     * Header views, bound by ButterKnife in onCreateView and null until then. Name, school, points
     * and rank are plain preference values; the head image loads through BztImageLoader.
     */
    @BindView(R.id.iv_user_head) ImageView ivHead;
    @BindView(R.id.tv_user_name) TextView tvName;
    @BindView(R.id.tv_user_school) TextView tvSchool;
    @BindView(R.id.tv_points) TextView tvPoints;
    @BindView(R.id.tv_index_level) TextView tvRank;
    @BindView(R.id.rl_user_top) RelativeLayout rlUserTop;

    /**
     * Badge counters set by loadNum, which shows or hides each one.
     */
    @BindView(R.id.tv_homework_num) TextView tvHomeworkNum;
    @BindView(R.id.tv_course_num) TextView tvCourseNum;
    @BindView(R.id.tv_wrongQues_num) TextView tvWrongQuesNum;
    @BindView(R.id.tv_note_num) TextView tvNoteNum;
    @BindView(R.id.tv_evaluate_num) TextView tvEvaluateNum;

    /**
     * Rows of the grid. Most have a click listener, and eight of them also have a long-press
     * listener that toggles home-page configuration.
     */
    @BindView(R.id.rl_course) RelativeLayout rlCourse;
    @BindView(R.id.rl_study_record) RelativeLayout rlStudyRecord;
    @BindView(R.id.rl_homework) RelativeLayout rlHomework;
    @BindView(R.id.rl_evaluate) RelativeLayout rlEvaluate;
    @BindView(R.id.rl_error) RelativeLayout rlError;
    @BindView(R.id.rl_note) RelativeLayout rlNote;
    @BindView(R.id.rl_recommend_resource) RelativeLayout rlRecommendResource;
    @BindView(R.id.rl_live_record) RelativeLayout rlLiveRecord;
    @BindView(R.id.rl_study_report) RelativeLayout rlStudyReport; //学习报告
    @BindView(R.id.rl_home_my_info_download) RelativeLayout rlHomeMyInfoDownload;  //文档下载
    @BindView(R.id.rl_user_myCloud) RelativeLayout rlMyCloud;
    @BindView(R.id.rl_user_study_situation) RelativeLayout rlStudySituation;
    @BindView(R.id.tv_record_num) TextView tvRecordNum;
    @BindView(R.id.ll_points) LinearLayout llPoints;
    /**
     * These three fields display last month's statistics and are written only by
     * setMonthlyStudyData.
     */
    @BindView(R.id.evaluate_count) TextView evaluateCount;
    @BindView(R.id.study_success_percent) TextView studySuccessPercent;
    @BindView(R.id.homework_accurate_percent) TextView homeworkAccuratePercent;
    @BindView(R.id.rl_user_myPoint) RelativeLayout rlMyPoint;
    @BindView(R.id.rl_user_msg) RelativeLayout rlMyMsg;
    @BindView(R.id.rl_user_help) RelativeLayout rlHelp;
    @BindView(R.id.rl_user_feedback) RelativeLayout rlFeedBack;
    @BindView(R.id.rl_user_setting) RelativeLayout rlSetting;
    @BindView(R.id.rl_user_account_safe) RelativeLayout rlAccountSafe;
    @BindView(R.id.rl_wx_bind) RelativeLayout rlWxBind;
    @BindView(R.id.tv_versionName) TextView tvVersionName;
    @BindView(R.id.rl_user_quit) RelativeLayout rlQuit;
    /**
     * Created once on the first onCreateView. onResume checks it for null before asking for user
     * info.
     */
    private UserPresenter userPresenter;

    /**
     * The host activity cast to the jump interface on first creation. A host that does not
     * implement it fails with ClassCastException at that point.
     */
    private OnFragmentJumpListener onFragmentJumpListener;
    /**
     * Assigned at the start of initMsg. The course, homework and evaluate click listeners write
     * the jump flag through it.
     */
    private LoginUserMsgApplication app;

    /**
     * Cached so that onCreateView returns the same bound view on later calls, and bindings and
     * listeners are set up only once per fragment instance.
     */
    private View rootView;
    /**
     * Last values read by loadNum. They are kept as fields, but each loadNum call reads them fresh
     * from preferences.
     */
    private int homeworkNum, courseNum, wrongQuesNum, noteNum, evaluateNum;

    /**
     * Created in initMsg rather than beside the other presenters. Every later use, in onResume,
     * onWxAuthSuccess, saveWxSuccess and the bind dialog, assumes initMsg has already run.
     */
    private AccountSafePresenter accountSafePresenter;
    private MyLiveRecordPresenter myLiveRecordPresenter;

    /**
     * Request codes that onActivityResult uses to tell the avatar screen (1) from the points
     * screen (2).
     */
    public static final int CHANGE_AVATAR = 1;
    public static final int TO_POINT_PAGE = 2;

    /**
     * Copied from the WeChat auth event because the bind-list check answers later.
     * onGetWxBindUserList passes both values to bindingWx.
     */
    private String accessToken;
    private String openId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view. userPresenter must exist before initMsg calls it,
        // and ButterKnife.bind must run before initMsg and initEvent touch any bound view.
        if (rootView == null) {
            userPresenter = new UserPresenter(getContext(), this);
            onFragmentJumpListener = (OnFragmentJumpListener) getActivity();
            // Inflated with a null parent, so the root's layout params from XML are not applied;
            // the fragment manager attaches the returned view.
            rootView = inflater.inflate(R.layout.fragment_user, null);
            ButterKnife.bind(this, rootView);
            initMsg();
            initEvent();
            // Created after the setup above. onResume guards it with a null check before asking
            // for the unviewed live-course info.
            myLiveRecordPresenter = new MyLiveRecordPresenter(getActivity(), this);
            return rootView;
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is tied to the fragment instance, not its view, and is undone in onDestroy.
        // Events therefore still arrive while the page is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read the new state back from PreferencesUtils. The returned Intent is
        // never inspected, and any result other than RESULT_OK leaves the views unchanged.
        if (requestCode == CHANGE_AVATAR && resultCode == Activity.RESULT_OK) {
            // Loaded with disableCache(), as in onResume; the first load in initMsg keeps the
            // cache on.
            new BztImageLoader.Builder(getActivity()).disableCache().placeHolder(R.drawable.icon_original_head)
                    .error(R.drawable.icon_original_head).transform(new GlideCircleTransform(getActivity()))
                    .into(ivHead).build().load(PreferencesUtils.getAvatarsImg(getActivity()));
        } else if (requestCode == TO_POINT_PAGE && resultCode == Activity.RESULT_OK) {
            tvPoints.setText(PreferencesUtils.getPoint(getActivity()));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when the fragment is shown or hidden with FragmentTransaction show/hide, for
        // either value of hidden. Points, rank and all badges are refreshed from preferences each
        // time.
        tvPoints.setText(PreferencesUtils.getPoint(getActivity()));
        tvRank.setText(PreferencesUtils.getPointRank(getActivity()));
        loadNum();
    }

    /**
     * 监听微信授权成功后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuthSuccess(WxAuthSuccessEvent event) {
        // While an AccountSafeActivity is in the stack the event is ignored here, so this fragment
        // starts a binding check only when that screen is not open.
        if (LoginUserMsgApplication.isActivityInStack(AccountSafeActivity.class)) {
            return;
        }
        // A null event or an empty unionId does nothing, and no loading dialog is shown.
        if (event != null && !TextUtils.isEmpty(event.getUnionId())) {
            String unionId = event.getUnionId();
            // These fields are stored before the request is made so that the asynchronous reply in
            // onGetWxBindUserList can use them.
            accessToken = event.getAccessToken();
            openId = event.getOpenId();
            // This dialog is closed by whichever callback ends the flow: onGetWxBindUserList when
            // the list is non-empty, saveWxSuccess, saveWxFail, onGetWxBindUserListFail, or either
            // onFail.
            showLoadingDialog("微信绑定验证中");
            accountSafePresenter.getWxBindUserList(unionId);
        }
    }

    /**
     * Attaches every click and long-press listener. The listeners read app and getActivity() only
     * when tapped, so they work as long as the fragment is still attached.
     */
    private void initEvent() {
        llPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The points area and the rlMyPoint row open the same screen with TO_POINT_PAGE,
                // so returning from either refreshes tvPoints.
                startActivityForResult(new Intent(getActivity(), MyPointIndexActivity.class), TO_POINT_PAGE);
            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserMsgActivity.class);
                // CHANGE_AVATAR makes onActivityResult reload the head image when the user-info
                // screen returns RESULT_OK.
                startActivityForResult(intent, CHANGE_AVATAR);
            }
        });
        rlCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Course, homework and evaluate all jump to host tab 1. They differ only in the
                // value given to setJumpToHomeworkFlag: 0, 1 or 2.
                onFragmentJumpListener.jumpToFragment(1);
                app.setJumpToHomeworkFlag(0);
            }
        });
        rlStudyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Study record, error book, live record, study report and document download open
                // through each activity's own static start helper. The other rows build an Intent
                // here.
                StudyRecordActivity.startActivity(getActivity()); //学习记录
            }
        });

        // Long-pressing a row toggles whether that entry appears on the home page. Any item picked
        // in the dialog applies the toggle, because 'which' is ignored.
        // setIsConfigurationChanged(true) records that the home layout must be rebuilt. Returning
        // true consumes the long press, so the row's normal click listener does not run when the
        // finger lifts.
        rlCourse.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (PreferencesUtils.getIsCourseConfigured(getActivity())) {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_cancel_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsCourseConfigured(getActivity(), false);
                                    ToastUtil.shortToast(getActivity(), "课程已从首页去除");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsCourseConfigured(getActivity(), true);
                                    ToastUtil.shortToast(getActivity(), "课程已配置到首页");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                }
                return true;
            }
        });
        rlHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFragmentJumpListener.jumpToFragment(1);
                app.setJumpToHomeworkFlag(1);
            }
        });
        // Homework uses the same long-press toggle as the course row, backed by the
        // getIsHomeworkConfigured and setIsHomeworkConfigured pair.
        rlHomework.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (PreferencesUtils.getIsHomeworkConfigured(getActivity())) {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_cancel_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsHomeworkConfigured(getActivity(), false);
                                    ToastUtil.shortToast(getActivity(), "作业已从首页去除");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsHomeworkConfigured(getActivity(), true);
                                    ToastUtil.shortToast(getActivity(), "作业已配置到首页");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                }
                return true;
            }
        });
        rlEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFragmentJumpListener.jumpToFragment(1);
                app.setJumpToHomeworkFlag(2);
            }
        });
        // The evaluate row applies the same toggle to its own preference pair. Its click goes to
        // tab 1 with flag 2.
        rlEvaluate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (PreferencesUtils.getIsEvaluateConfigured(getActivity())) {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_cancel_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsEvaluateConfigured(getActivity(), false);
                                    ToastUtil.shortToast(getActivity(), "自测已从首页去除");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsEvaluateConfigured(getActivity(), true);
                                    ToastUtil.shortToast(getActivity(), "自测已配置到首页");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                }
                return true;
            }
        });
        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WrongHomeworkActivity.start(getActivity()); //错题本
            }
        });
        // The error-book toggle. The error book's click opens an activity instead of switching
        // tabs.
        rlError.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (PreferencesUtils.getIsErrorConfigured(getActivity())) {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_cancel_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsErrorConfigured(getActivity(), false);
                                    ToastUtil.shortToast(getActivity(), "错题已从首页去除");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsErrorConfigured(getActivity(), true);
                                    ToastUtil.shortToast(getActivity(), "错题已配置到首页");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                }
                return true;
            }
        });
        rlNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //笔记
                startActivity(new Intent(getActivity(), NoteListActivity.class));
            }
        });
        // The note toggle, backed by getIsNoteConfigured and setIsNoteConfigured.
        rlNote.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (PreferencesUtils.getIsNoteConfigured(getActivity())) {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_cancel_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsNoteConfigured(getActivity(), false);
                                    ToastUtil.shortToast(getActivity(), "笔记已从首页去除");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsNoteConfigured(getActivity(), true);
                                    ToastUtil.shortToast(getActivity(), "笔记已配置到首页");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                }
                return true;
            }
        });
        rlRecommendResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //推荐资源
                startActivity(new Intent(getActivity(), RecommendResActivity.class));
            }
        });
        // The recommended-resource toggle, which uses the Res preference pair.
        rlRecommendResource.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (PreferencesUtils.getIsResConfigured(getActivity())) {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_cancel_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsResConfigured(getActivity(), false);
                                    ToastUtil.shortToast(getActivity(), "推荐资源已从首页去除");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsResConfigured(getActivity(), true);
                                    ToastUtil.shortToast(getActivity(), "推荐资源已配置到首页");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                }
                return true;
            }
        });
        rlLiveRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直播记录
                LiveMyRecordHighActivity.start(getActivity());
            }
        });
        rlMyCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的云盘
                startActivity(new Intent(getActivity(), CloudActivity.class));
            }
        });
        // The cloud-drive toggle, backed by getIsCloudConfigured and setIsCloudConfigured.
        rlMyCloud.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (PreferencesUtils.getIsCloudConfigured(getActivity())) {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_cancel_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsCloudConfigured(getActivity(), false);
                                    ToastUtil.shortToast(getActivity(), "云盘已从首页去除");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsCloudConfigured(getActivity(), true);
                                    ToastUtil.shortToast(getActivity(), "云盘已配置到首页");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                }
                return true;
            }
        });
        rlStudySituation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //学情
                startActivity(new Intent(getActivity(), StudySituationActivity.class));
            }
        });
        // The study-situation toggle. This is the last of the eight rows with long-press
        // configuration.
        rlStudySituation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (PreferencesUtils.getIsStudySituationConfigured(getActivity())) {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_cancel_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsStudySituationConfigured(getActivity(), false);
                                    ToastUtil.shortToast(getActivity(), "学情已从首页去除");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.dialog_configure)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    PreferencesUtils.setIsStudySituationConfigured(getActivity(), true);
                                    ToastUtil.shortToast(getActivity(), "学情已配置到首页");
                                    LoginUserMsgApplication.getInstance().setIsConfigurationChanged(true);
                                }
                            }).show();
                }
                return true;
            }
        });
        // Uses the same request code as the points header, so both paths refresh the points text
        // on return.
        rlMyPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //我的积分
                startActivityForResult(new Intent(getActivity(), MyPointIndexActivity.class), TO_POINT_PAGE);
            }
        });
        rlMyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //我的消息
                startActivity(new Intent(getActivity(), MyMsgActivity.class));
            }
        });

        rlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //帮助
                Intent intent = new Intent();
                intent.setClass(getActivity(), HelpActivity.class);
                startActivity(intent);
            }
        });
        rlAccountSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without long-press, from here down, only navigate. Account safety can
                // itself handle WeChat auth, which is why onWxAuthSuccess checks for it.
                AccountSafeActivity.start(getActivity());
            }
        });
        rlFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //意见反馈
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
            }
        });
        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserSettingActivity.class);
                startActivity(intent);
            }
        });
        rlQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出登录预处理
                PreferencesUtils.putInt(getActivity(), "Flag", 0);
                PreferencesUtils.setIsLastWxLogin(getActivity(), false);
                // Only these profile strings are blanked here. Avatar, points, rank and the badge
                // counters keep their stored values.
                PreferencesUtils.setStudentName(getActivity(), "");
                PreferencesUtils.setOrgName(getActivity(), "");
                PreferencesUtils.setGender(getActivity(), "");
                PreferencesUtils.setBirthday(getActivity(), "");
                PreferencesUtils.setSectionName(getActivity(), "");
                PreferencesUtils.setGradeName(getActivity(), "");
                PreferencesUtils.setTeachingClassName(getActivity(), "");
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                // LoginActivity starts before the host activity finishes, so the task always has a
                // screen to show.
                startActivity(intent);
                getActivity().finish();
            }
        });
        rlWxBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the WeChat login. The binding goes on only when a WxAuthSuccessEvent
                // reaches onWxAuthSuccess while no AccountSafeActivity is in the stack.
                WxLoginNatObject.getInstance(getActivity()).loginto();
            }
        });
        //学习报告
        rlStudyReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveStudyReportListActivity.start(getActivity());
            }
        });
        rlHomeMyInfoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDocDownloadAlbumActivity.start(getActivity());
            }
        });
    }

    private void initMsg() {
        // Set first because the tab-jump click listeners use it.
        app = LoginUserMsgApplication.getInstance();
        // The first avatar load allows caching, unlike the reloads in onActivityResult and
        // onResume.
        new BztImageLoader.Builder(getActivity()).placeHolder(R.drawable.icon_original_head)
                .error(R.drawable.icon_original_head).transform(new GlideCircleTransform(getActivity()))
                .into(ivHead).build().load(PreferencesUtils.getAvatarsImg(getActivity()));
        tvName.setText(PreferencesUtils.getStudentName(getActivity()));
        tvSchool.setText(PreferencesUtils.getOrgName(getActivity()));
        tvPoints.setText(PreferencesUtils.getPoint(getActivity()));
        tvRank.setText(PreferencesUtils.getPointRank(getActivity()));
        loadNum();
        tvVersionName.setText(PhoneMsgUtils.versionName(getActivity()));
        // Asks for the previous calendar month, from its beginning to its end as given by
        // HandleTimeUtils. The answer arrives in setMonthlyStudyData.
        userPresenter.getMonthlyStudyData(getActivity(), HandleTimeUtils.getLastMonthBeginning(), HandleTimeUtils.getLastMonthEnd());
        // The presenter is given this fragment as its IAccountSafeView. The info request fired
        // here decides the visibility of rlWxBind.
        accountSafePresenter = new AccountSafePresenter(getActivity(), this);
        accountSafePresenter.getAccountSafeInfo(getActivity());
    }

    @Override
    public void setMonthlyStudyData(MonthlyStudyDataEntity monthlyStudyDataEntity) {
        // The count is shown with the suffix "次", for example 12 becomes "12次".
        evaluateCount.setText(monthlyStudyDataEntity.getData().getEvaluateCount() + "次");
        // Rates are treated as fractions, multiplied by 100 and shown with two decimals: 0.8567
        // becomes "85.67%". String.format without a Locale uses the device default, so some
        // locales show "85,67%".
        studySuccessPercent.setText(String.format("%.2f", monthlyStudyDataEntity.getData().getLessonFinishedRate() * 100) + "%");
        homeworkAccuratePercent.setText(String.format("%.2f", monthlyStudyDataEntity.getData().getExerciseCorrectRate() * 100) + "%");
    }

    /**
     * Applies one rule to all five badges. A count of 0 hides the badge, a count above 99 shows
     * "99+", and any other value shows the number. A negative count is non-zero and so is shown as
     * text, for example "-1".
     */
    private void loadNum() {
        FragmentActivity activity = getActivity();
        homeworkNum = PreferencesUtils.getHomeworkNum(activity);
        courseNum = PreferencesUtils.getCourseNum(activity);
        wrongQuesNum = PreferencesUtils.getWrongQuesNum(activity);
        noteNum = PreferencesUtils.getNoteNum(activity);
        evaluateNum = PreferencesUtils.getEvaluateNum(activity);
        if (homeworkNum != 0) {
            tvHomeworkNum.setVisibility(View.VISIBLE);
            if (homeworkNum > 99) {
                tvHomeworkNum.setText("99+");
            } else {
                tvHomeworkNum.setText("" + homeworkNum);
            }
        } else {
            tvHomeworkNum.setVisibility(View.GONE);
        }
        if (courseNum != 0) {
            tvCourseNum.setVisibility(View.VISIBLE);
            if (courseNum > 99) {
                tvCourseNum.setText("99+");
            } else {
                tvCourseNum.setText("" + courseNum);
            }
        } else {
            tvCourseNum.setVisibility(View.GONE);
        }
        if (wrongQuesNum != 0) {
            tvWrongQuesNum.setVisibility(View.VISIBLE);
            if (wrongQuesNum > 99) {
                tvWrongQuesNum.setText("99+");
            } else {
                // Wrong questions and notes get the prefix "本周+" (5 becomes "本周+5"), while 120
                // still shows plain "99+" without the prefix. Homework, course and evaluate show
                // the bare number.
                tvWrongQuesNum.setText("本周+" + wrongQuesNum);
            }
        } else {
            tvWrongQuesNum.setVisibility(View.GONE);
        }
        if (evaluateNum != 0) {
            tvEvaluateNum.setVisibility(View.VISIBLE);
            if (evaluateNum > 99) {
                tvEvaluateNum.setText("99+");
            } else {
                tvEvaluateNum.setText("" + evaluateNum);
            }
        } else {
            tvEvaluateNum.setVisibility(View.GONE);
        }
        if (noteNum != 0) {
            tvNoteNum.setVisibility(View.VISIBLE);
            if (noteNum > 99) {
                tvNoteNum.setText("99+");
            } else {
                tvNoteNum.setText("本周+" + noteNum);
            }
        } else {
            tvNoteNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the page resumes, so user info, avatar, WeChat bind state and the
        // live-record count are fetched again after returning from any child screen.
        if (userPresenter != null) {
            userPresenter.getUserInfo(getActivity());
        }
        if (ivHead != null) {
            // ivHead is null only before ButterKnife has bound the view.
            new BztImageLoader.Builder(getActivity()).disableCache().placeHolder(R.drawable.icon_original_head)
                    .error(R.drawable.icon_original_head).transform(new GlideCircleTransform(getActivity()))
                    .into(ivHead).build().load(PreferencesUtils.getAvatarsImg(getActivity()));
        }
        //微信账号绑定
        accountSafePresenter.getAccountSafeInfo(getActivity());
        if (myLiveRecordPresenter != null) {
            myLiveRecordPresenter.getLiveCourseUnViewInfo(getActivity());
        }
    }

    @Override
    public void onGetAccountSafeInfoSuccess(AccountSafeInfoEntity.DataBean dataBean) {
        // The row is visible only when data exists and the WeChat list is null or empty. Null data
        // hides it, and so does a list with at least one entry.
        if (dataBean == null) {
            rlWxBind.setVisibility(View.GONE);
            return;
        }
        if (dataBean.getWeixinList() == null) {
            rlWxBind.setVisibility(View.VISIBLE);
        } else {
            if (dataBean.getWeixinList().size() > 0) {
                rlWxBind.setVisibility(View.GONE);
            } else {
                rlWxBind.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFail() {
        // A general failure also hides rlWxBind, so the bind entry is not offered when the account
        // state is unknown.
        dismissLoadingDialog();
        rlWxBind.setVisibility(View.GONE);
        shortToast("获取信息失败");
    }

    @Override
    public void onFail(String msg) {
        dismissLoadingDialog();
        // An empty or null message closes the loading dialog without showing a toast.
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }

    @Override
    public void saveWxSuccess(String unionId) {
        dismissLoadingDialog();
        shortToast("绑定成功");
        // The info is fetched again after binding, which normally reaches
        // onGetAccountSafeInfoSuccess with a non-empty list and hides the row.
        accountSafePresenter.getAccountSafeInfo(getActivity());
    }

    @Override
    public void saveWxFail(String unionId) {
        dismissLoadingDialog();
        shortToast("绑定失败");
    }

    @Override
    public void onGetWxBindUserList(String unionId, List<WxBindUserListEntity.WxBindDetail> userList) {
        // If the WeChat account is already bound elsewhere, the loading dialog is closed and the
        // user must confirm. Only the first entry is named even when the list holds several.
        // Choosing cancel ends the flow with no request.
        if (userList != null && userList.size() > 0) {
            dismissLoadingDialog();
            WxBindUserListEntity.WxBindDetail wxBindDetail = userList.get(0);
            new MaterialDialog.Builder(getActivity())
                    .title("提示")
                    .content(String.format(Locale.CHINA,
                            "微信号\"%s\"已与账号\"%s\"绑定，点击确定将微信号绑定至此账号",
                            wxBindDetail.getNickName(), wxBindDetail.getUserName()))
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            accountSafePresenter.bindingWx(unionId, accessToken, openId);
                        }
                    })
                    .show();
        } else {
            // With a null or empty list the bind starts directly, and the loading dialog stays up
            // until saveWxSuccess or saveWxFail closes it.
            accountSafePresenter.bindingWx(unionId, accessToken, openId);
        }
    }

    @Override
    public void onGetWxBindUserListFail(String unionId, String msg) {
        dismissLoadingDialog();
        // The fixed text is shown; msg is not used here.
        shortToast("检查失败，请重试");
    }

    /**
     * This page takes no action on mobile bind lists or WeChat unbind results, so these interface
     * methods have empty bodies.
     */
    @Override
    public void onGetMobileBindList(List<AccountSafeInfoEntity.MobileBean> mobileList) {

    }

    @Override
    public void onGetMobileBindListFail() {

    }

    @Override
    public void cancelWxSuccess(String unionId) {

    }

    @Override
    public void cancelWxFail(String unionId) {

    }

    /**
     * Nothing extra is released. The bindings and rootView stay alive, so the next onCreateView
     * returns the same bound view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetMyLiveRecordCount(int totalCount) {
        // Same badge rule as loadNum: 0 hides the badge, above 99 shows "99+", otherwise the plain
        // number (for example 7 shows "7").
        if (totalCount == 0) {
            tvRecordNum.setVisibility(View.GONE);
        } else {
            tvRecordNum.setVisibility(View.VISIBLE);
            if (totalCount > 99) {
                tvRecordNum.setText("99+");
            } else {
                tvRecordNum.setText(String.valueOf(totalCount));
            }
        }
    }

    @Override
    public void onGetMyLiveRecordFail(String msg) {
        // The trim check also suppresses messages made only of whitespace, so no blank toast
        // appears.
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msg.trim())) {
            shortToast(msg);
        }
    }
}
