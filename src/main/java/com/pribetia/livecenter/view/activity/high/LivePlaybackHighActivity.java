/*
 * Shows the playback page for one recorded live course: a video player, a list of video pieces,
 * header stats, and a notes/questions pager with a floating action button. onCreate binds the
 * views, then init, initView and initEvent set things up, and initView asks the presenter for
 * course info. onGetPlaybackCourseInfo fills the header, stores the course ids through
 * setLiveInfo, builds the tabs and fragments, then requests the resource list.
 * onGetLivePlaybackList builds the video list and plays the first item through checkVideoUrl and
 * startVideoPlayer. Player events and a 10-second timer send play logs keyed by userLogId and
 * userViewId, and serverType and liveRange, both taken from the course info, choose the video URL
 * and the button state.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.basecomponent.utils.FileCheckUtil;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.common.event.LiveRecordedEvent;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.adapter.high.LivePlaybackVideoListHighAdapter;
import com.pribetia.livecenter.bean.IntegralDialogEntity;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.common.BottomItemDecoration;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.common.LeftItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILivePlaybackView;
import com.pribetia.livecenter.network.presenter.LiveLogPresenter;
import com.pribetia.livecenter.network.presenter.LivePlaybackPresenter;
import com.pribetia.utils.CommonUtils;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.livecenter.utils.DialogUtils;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.AskQuestionActivity;
import com.pribetia.livecenter.view.activity.EditNoteActivity;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.fragment.LiveNoteFragment;
import com.pribetia.livecenter.view.fragment.LiveQuestionListFragment;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.livecenter.view.widget.PersonalViewpager;
import com.pribetia.utils.MediaUrlUtils;
import com.pribetia.widgets.MyTitleHighView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.taurus.avplayer.play.ReceiverGroupManager;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * des: 直播-回看直播详情（高中组）
 */
public class LivePlaybackHighActivity extends BaseActivity implements ILivePlaybackView, OnPlayerEventListener {

    /** 直播回看课件id */
    private static final String EXTRA_KEY_LIVE_COURSE_CODE = "liveCourseCode";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ll_video_list)
    LinearLayout llVideoList;
    @BindView(R.id.rcv_video_list)
    RecyclerView rcvVideoList;
    /**
     * Hidden by initView and shown only once onGetLivePlaybackList receives a non-empty resource
     * list; until then the placeholder fills its slot.
     */
    @BindView(R.id.videoView)
    BaseVideoView videoView;
    /**
     * Given a 16:9 height in init once it has been laid out, so the page keeps the video's space
     * while the player is hidden.
     */
    @BindView(R.id.fl_video_placeholder)
    FrameLayout flVideoPlaceholder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_score)
    TextView tvCommentScore;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.tv_video_count)
    TextView tvVideoCount;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    /**
     * The inline tab strip; its on-screen position decides whether the pinned copy
     * tlPlaybackDetail2 is shown while scrolling.
     */
    @BindView(R.id.tl_playback_detail)
    MagicIndicator tlPlaybackDetail;
    /**
     * Holds the note and question fragments; measureHeight is called on each page change so the
     * pager's height follows the selected page inside the scroll view.
     */
    @BindView(R.id.vp_playback_detail)
    PersonalViewpager vpPlaybackDetail;
    @BindView(R.id.tv_check_courseware)
    TextView tvCheckCourseware;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_answer_it)
    TextView tvAnswerIt;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.fl_ask_qus)
    FrameLayout flAskQus;
    /**
     * A second strip bound to the same pager, shown only when the inline strip scrolls up under
     * the title bar, so it acts as a sticky header.
     */
    @BindView(R.id.tl_playback_detail_2)
    MagicIndicator tlPlaybackDetail2;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    /**
     * Given the video view through bindNestedView in initView; its scroll listener drives both the
     * floating button and the sticky tab strip.
     */
    @BindView(R.id.jsScroll)
    JudgeNestedScrollView jsScroll;
    @BindView(R.id.btn_ask_question)
    ImageButton mBtnAskQuestion;

    /**
     * 课程id
     */
    private String liveCourseCode;
    /**
     * 直播间号
     */
    private String roomId;
    /**
     * The section, subject, grade and speaker codes are all filled by setLiveInfo from the course
     * info and then passed to the fragments and to the note and question screens.
     */
    private String section_code;
    private String subjectCode;
    private String gradeCode;
    private String speakerCode;
    private String liveCode;
    /**
     * These three describe the piece now playing; checkVideoUrl sets them and every play-log call
     * sends them, so they must change before a new piece starts.
     */
    private String currentResCode;
    private int currentResTypeL1;
    private int currentResTypeL2;

    /**
     * 切换视频列表适配器
     */
    private LivePlaybackVideoListHighAdapter videoListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * 切换视频列表
     */
    private List<LiveCourseResListEntity.LiveCourseRes> videoList;

    /**
     * 回看课件播放界面
     */
    private LivePlaybackPresenter playbackPresenter;

    /**
     * Sends play logs for saveLog, saveLogAndCheckPoints and the timer, and checks for points
     * after a finished piece.
     */
    private LiveLogPresenter liveLogPresenter;

    /**
     * Runs the periodic logging task from initLogTimer; onDestroy shuts it down and clears the
     * reference.
     */
    private ScheduledExecutorService executorService;

    private LiveQuestionListFragment mLiveQuestionListFragment;
    private LiveNoteFragment mLiveNoteFragment;

    /**
     * Index 0 is the note fragment and index 1 the question fragment, the same order as
     * mTitleDataList; the refresh listener and onViewClicked rely on this mapping.
     */
    private List<Fragment> fragmentBeanList;

    private LiveCenterPageAdapter pageAdapter;
    private int currentPosition;

    /*** 当前是否 user 点击 暂停 */
    private boolean userPause;

    /**
     * 当前视频是否播放完成
     */
    private boolean playComplete;
    /**
     * 列表是否包含视频流
     */
    private boolean hasVideo;
    /**
     * 是否全屏
     */
    private boolean isLandscape;

    /**
     * 答疑类型
     */
    private String doubtType;
    /**
     * CITY when the course's liveRange is 40, otherwise Constants.defaultServerType; it is null
     * until course info arrives, and it picks the URL path in checkVideoUrl and is passed to the
     * question fragment and the ask screen.
     */
    private CommonConstant.ServerType serverType;
    /**
     * 回看答疑类型
     */
    private final String BACK_LIVE_DOUBT_TYPE = "20";
    /**
     * Built once in init and attached to the video view on each startVideoPlayer; it maps
     * controller events to back, fullscreen, speed and stop actions.
     */
    private OnVideoViewEventHandler mOnEventAssistHandler;
    private ReceiverGroup mReceiverGroup;
    /**
     * 界面旋转监听器
     */
    private OrientationEventListener mOrientationListener;
    /**
     * The value -2 marks that the next sensor reading should become the baseline angle;
     * orientationHandler resets it to -2 before enabling the listener.
     */
    private int startRotation;
    /**
     * Receives the delayed message sent 2 seconds after a forced rotation, then resets the
     * baseline and re-enables the orientation listener.
     */
    private Handler orientationHandler;


    /**
     * Tab titles for both indicators; initIndicator appends to it, and the indicator adapters read
     * it for count and text.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    /**
     * Set once per activity instance from the current time in milliseconds; every log and the
     * points check send the same value.
     */
    private String userViewId;
    /**
     * A random UUID that groups log entries for one stretch of playback; a new one is made when a
     * piece is chosen, on pause and on completion.
     */
    private String userLogId;
    /**
     * Copied from the course info; the value 40 makes the note tab show the floating button with
     * the note label.
     */
    private int liveRange;
    /**
     * Makes the points dialog appear at most once per activity, even if several pieces finish.
     */
    private boolean hasShowPointsDialog = false;
    /**
     * Last speed chosen through the controller; the start event applies it again so a new piece
     * keeps the chosen speed.
     */
    private float speed = 1;

    /**
     * Binding must come before StatusBarUtil and init, which use bound views. init creates the
     * presenters that initView uses to request course info, initEvent registers for EventBus, and
     * the keep-screen-on flag stops the display sleeping during playback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.live_activity_live_playback_high);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitleBar);
        setStatusBarFontIconDark(true);
        init();
        initView();
        initEvent();
        initLogTimer();
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // The order here must match fragmentBeanList: index 0 is notes and index 1 is questions.
        mTitleDataList.add("笔记");
        mTitleDataList.add("问答");
        // Each strip gets its own CommonNavigator, built from the same titles and colours.
        initNavigator(tlPlaybackDetail);
        initNavigator(tlPlaybackDetail2);
    }

    private void initNavigator(final MagicIndicator magicIndicator) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the strip's width, and the pivot sets where the
        // selected title settles when the strip scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero titles if the list is null, so the navigator builds no title views.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTitleHighView titleHighView = new MyTitleHighView(context);
                titleHighView.setText(mTitleDataList.get(index));
                titleHighView.setNormalColor(SkinCompatResources.getColor(LivePlaybackHighActivity.this, R.color.studentres_color_city_text_2));
                titleHighView.setSelectedColor(SkinCompatResources.getColor(LivePlaybackHighActivity.this, R.color.studentres_color_city_text_1));
                titleHighView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps without animation; the pager's onPageSelected then updates the
                        // floating button and the pager height for this index.
                        currentPosition = index;
                        vpPlaybackDetail.setCurrentItem(index, false);

                    }
                });
                return titleHighView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A rounded 3dp line as wide as the title text, drawn in the skin's main colour,
                // with eased start and end motion between tabs.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(SkinCompatResources.getColor(LivePlaybackHighActivity.this,R.color.studentres_color_city_main));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Removing pending handler messages stops a delayed re-enable of the orientation listener
     * after the page is gone, and shutting the executor stops the timer from calling saveLog on a
     * destroyed view; the parent's onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        EventBus.getDefault().unregister(this);
        orientationHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player that was really playing, was not paused by the user and has not
        // finished; in every other case it stays as onPause left it.
        if (videoView.isInPlaybackState() && !userPause && !playComplete) {
            videoView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back first forces portrait. Two seconds later the handler re-enables the
        // orientation listener, which gives rotation back to the sensor once the device turns more
        // than 30 degrees from its angle at that moment.
        if (isLandscape) {
            //横屏先恢复竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A playing video is paused so onResume can continue it; otherwise the player is stopped.
        if (videoView.isInPlaybackState() && videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.stop();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape enlarges the video to fill the screen and hides the content, comment bar,
        // title bar and floating button, and turns off pull-to-refresh. Portrait brings the page
        // back and shows the floating button with the note label only when liveRange is 40,
        // whatever tab is selected.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isLandscape = true;
            updateVideo(true);
            llContent.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            srlRefresh.setEnabled(false);
            llTitleBar.setVisibility(View.GONE);
            flAskQus.setVisibility(View.GONE);
        } else {
            //竖屏
            isLandscape = false;
            updateVideo(false);
            llContent.setVisibility(View.VISIBLE);
            srlRefresh.setEnabled(true);
            llTitleBar.setVisibility(View.VISIBLE);
            if (liveRange == 40) {
                tvAnswerIt.setText("发布笔记");
                flAskQus.setVisibility(View.VISIBLE);
            } else {
                flAskQus.setVisibility(View.GONE);
            }
        }
        // Stores the orientation in the receiver group's shared values so the player's controller
        // covers can read it; the group exists only after the first startVideoPlayer.
        if (mReceiverGroup != null) {
            mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
        }
    }

    private void init() {
        // One id per activity instance, sent with every log and with the points check.
        userViewId = String.valueOf(System.currentTimeMillis());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_KEY_LIVE_COURSE_CODE)) {
                // If the intent has no extras or lacks the key, liveCourseCode stays null and is
                // still passed to the course info request.
                liveCourseCode = bundle.getString(EXTRA_KEY_LIVE_COURSE_CODE, "");
            }
        }
        doubtType = BACK_LIVE_DOUBT_TYPE;
        playbackPresenter = new LivePlaybackPresenter(this, this);
        liveLogPresenter = new LiveLogPresenter(this);
        // Runs after layout so the width is known; integer division gives a 1080 px width a height
        // of 1080/16*9 = 67*9 = 603 px.
        flVideoPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flVideoPlaceholder.getLayoutParams();
                layoutParams.height = flVideoPlaceholder.getWidth() / 16 * 9;
                flVideoPlaceholder.setLayoutParams(layoutParams);
            }
        });
        // Lets the base handler process each event first, then adds page behaviour for the codes
        // named in the cases below.
        mOnEventAssistHandler = new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
                super.onAssistHandle(baseVideoView, eventCode, bundle);
                switch (eventCode) {
                    // The player's back control repeats onBackPressed: landscape goes to portrait
                    // first and anything else leaves the page.
                    case -100:
                        //返回
                        if (isLandscape) {
                            //横屏先恢复竖屏
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        } else {
                            onBackPressed();
                        }
                        break;
                    case -104:
                        //切换全屏
                        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    // Only marks a user pause; the player itself handles the pause and the pause
                    // event logs it.
                    case -66001:
                        userPause = true;
                        break;
                    case -112:
                        //设置倍速
                        if (bundle != null && bundle.containsKey("speed")) {
                            speed = bundle.getFloat("speed", 1.0f);
                            videoView.setSpeed(speed);
                        }
                        break;
                    case -111:
                        videoView.stop();
                        break;
                    default:
                        break;
                }
            }
        };
        //横竖屏切换
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                int diff = Math.abs(startRotation - rotation);
                diff = diff > 180 ? 360 - diff : diff;
                if (diff > 30) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
        // Each message starts a new watch: the baseline is cleared and the listener is enabled.
        // The message content is not read.
        orientationHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                startRotation = -2;
                mOrientationListener.enable();
            }
        };
    }

    /**
     * Keeps the player hidden behind the placeholder until a resource list arrives, then starts
     * the chain that begins with the course info request.
     */
    private void initView() {
        srlRefresh.setColorSchemeColors(SkinCompatResources.getColor(LivePlaybackHighActivity.this,R.color.studentres_color_city_main));
        videoView.setVisibility(View.GONE);
        flVideoPlaceholder.setVisibility(View.VISIBLE);
        jsScroll.bindNestedView(videoView);
        playbackPresenter.getLivePlaybackCourseInfo(liveCourseCode);
    }

    private void initPagerAndFragments() {
        fragmentBeanList = new ArrayList<>();
        // The note fragment always gets BRANCH, while the question fragment gets serverType from
        // the course info, so setLiveInfo must run before this method.
        fragmentBeanList.add(LiveNoteFragment.newInstance(liveCourseCode, section_code, speakerCode, CommonConstant.ServerType.BRANCH));
        fragmentBeanList.add(LiveQuestionListFragment.newInstance(liveCourseCode, section_code, speakerCode, serverType));
        pageAdapter = new LiveCenterPageAdapter(getSupportFragmentManager(), fragmentBeanList);
        vpPlaybackDetail.setAdapter(pageAdapter);
        // Both strips follow the one pager, so a swipe updates the inline strip and the sticky
        // strip together.
        ViewPagerHelper.bind(tlPlaybackDetail, vpPlaybackDetail);
        ViewPagerHelper.bind(tlPlaybackDetail2, vpPlaybackDetail);
    }

    /**
     * Copies the resources into the list the adapter owns. A resResource of 0 or 2 gives a
     * horizontal row with 12dp left spacing, and any other value gives a vertical list with 12dp
     * bottom spacing.
     */
    private void initVideoList(int resResource, @NonNull List<LiveCourseResListEntity.LiveCourseRes> liveCourseResVos) {
        videoList = new ArrayList<>();
        videoList.addAll(liveCourseResVos);
        videoListAdapter = new LivePlaybackVideoListHighAdapter(resResource, videoList);
        if (resResource == 0 || resResource == 2) {
            rcvVideoList.addItemDecoration(new LeftItemDecoration(DensityUtil.dip2px(this, 12)));
            linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        } else {
            rcvVideoList.addItemDecoration(new BottomItemDecoration(DensityUtil.dip2px(this, 12)));
            linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        }
        rcvVideoList.setLayoutManager(linearLayoutManager);
        rcvVideoList.setAdapter(videoListAdapter);
        //切换视频
        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one item selected: all flags are cleared, the tapped one is set,
                // the list redraws, then that piece is loaded through checkVideoUrl.
                for (int i = 0; i < videoList.size(); i++) {
                    videoList.get(i).setSelected(false);
                }
                videoList.get(position).setSelected(true);
                videoListAdapter.notifyDataSetChanged();
                LiveCourseResListEntity.LiveCourseRes liveCourseRes = videoList.get(position);
                checkVideoUrl(liveCourseRes);
            }
        });
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment screen with the live and course codes; onActivityResult later
                // reads the new score from its result.
                CommentHighActivity.start(LivePlaybackHighActivity.this, liveCode, liveCourseCode, false);
            }
        });
        vpPlaybackDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the note tab the floating button depends on liveRange; on the question tab it
                // always shows with the question label and the comment bar is hidden. The pager
                // then resizes to the selected page.
                if (position == 0) {
                    if (liveRange == 40) {
                        tvAnswerIt.setText("发布笔记");
                        flAskQus.setVisibility(View.VISIBLE);
                    } else {
                        flAskQus.setVisibility(View.GONE);
                    }
                } else {
                    llComment.setVisibility(View.GONE);
                    tvAnswerIt.setText("我要提问");
                    flAskQus.setVisibility(View.VISIBLE);
                }
                currentPosition = position;
                vpPlaybackDetail.measureHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        jsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // On each scroll the floating button state is set again for the current tab, and
                // the sticky strip is shown when the inline strip's top on screen is above the
                // title bar's height. For example, with a 150 px title bar, a strip top at 120
                // shows the copy.
                View viewAtBottom = jsScroll.getChildAt(jsScroll.getChildCount() - 1);
                int distanceToEnd = viewAtBottom.getBottom() - (jsScroll.getHeight() + jsScroll.getScrollY());
                if (vpPlaybackDetail.getCurrentItem() == 0) {
                    if (liveRange == 40) {
                        tvAnswerIt.setText("发布笔记");
                        flAskQus.setVisibility(View.VISIBLE);
                    } else {
                        flAskQus.setVisibility(View.GONE);
                    }
                }

                if (vpPlaybackDetail.getCurrentItem() == 1) {
                    tvAnswerIt.setText("我要提问");
                    flAskQus.setVisibility(View.VISIBLE);
                }
                int[] vpLocation = new int[2];
                tlPlaybackDetail.getLocationOnScreen(vpLocation);
                if (vpLocation[1] < llTitleBar.getHeight()) {
                    tlPlaybackDetail2.setVisibility(View.VISIBLE);
                } else {
                    tlPlaybackDetail2.setVisibility(View.GONE);
                }
            }
        });
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes the refresh to the visible fragment when it is a BaseFragment; in both
                // branches the spinner is hidden at once and not when the fragment finishes.
                if (fragmentBeanList != null
                        && fragmentBeanList.get(vpPlaybackDetail.getCurrentItem()) instanceof BaseFragment) {
                    ((BaseFragment) fragmentBeanList.get(vpPlaybackDetail.getCurrentItem())).onRefresh();
                    dismissRefreshView();
                } else {
                    dismissRefreshView();
                }

            }
        });
        tvCheckCourseware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the roomId read from the course JSON by setLiveInfo; it stays null if
                // that JSON has no room_id.
                LiveDocListHighActivity.start(mContext, roomId, liveCode);
            }
        });
        //注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 更新视频窗口
     *
     * @param isFullScreen 是否全屏
     */
    private void updateVideo(boolean isFullScreen) {
        // Fullscreen fills the parent. Portrait uses the screen width and a 16:9 height, so a 1080
        // px width gives 1080*9/16 = 607 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        if (isFullScreen) {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.width = CommonUtils.getScreenWidth(this);
            layoutParams.height = layoutParams.width * 9 / 16;
            layoutParams.setMargins(0, 0, 0, 0);
        }
        videoView.setLayoutParams(layoutParams);
    }

    private void setTotalAverageScore(float averageTotalScore) {
        // The format "#.0" keeps exactly one decimal and drops a leading zero, so 4.5 gives "评分
        // 4.5分" and 0.5 would give ".5". Index 3 skips the three-character prefix, so the colour
        // covers the score and unit, while the 18sp size span stops one character early and leaves
        // the unit at normal size.
        DecimalFormat decimalFormat = new DecimalFormat("#.0");//保留一位小数
        String scoreResult = String.format(Locale.CHINA, "评分 %s分", decimalFormat.format(averageTotalScore));
        SpannableString ss = new SpannableString(scoreResult);
        //字体颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.studentres_button_and_tag));
        ss.setSpan(foregroundColorSpan, 3, scoreResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体大小
        ss.setSpan(new AbsoluteSizeSpan(18, true), 3, scoreResult.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCommentScore.setText(ss);
        // Briefly scales the score to 130% over 500 ms, then back to normal over another 500 ms.
        tvCommentScore.animate().scaleX(1.3f).scaleY(1.3f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                tvCommentScore.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
            }
        }).start();
    }

    /**
     * Records the piece's code and types for logging and starts a new log id before any URL is
     * chosen. In CITY mode it asks FileCheckUtil whether the branch URL exists and falls back to
     * the city URL; both callbacks go through runOnUiThread because the dialog and player are view
     * work. Any other server type plays the branch URL directly.
     */
    private void checkVideoUrl(@NonNull LiveCourseResListEntity.LiveCourseRes liveCourseRes) {
        if (liveCourseRes == null) {
            return;
        }
        currentResCode = liveCourseRes.getResCode();
        currentResTypeL1 = liveCourseRes.getResTypeL1();
        currentResTypeL2 = liveCourseRes.getResTypeL2();
        userLogId = UUID.randomUUID().toString();
        final String lowPath = liveCourseRes.getLowPath();
        final String highPath = liveCourseRes.getHighPath();
        final String videoPathBranch = MediaUrlUtils.formatPlaybackVideoPath(highPath, lowPath, CommonConstant.ServerType.BRANCH);
        final String videoPathCity = MediaUrlUtils.formatPlaybackVideoPath(highPath, lowPath, CommonConstant.ServerType.CITY);
        if (serverType == CommonConstant.ServerType.CITY) {
            //先检查分支地址是否存在，不存在则使用市级地址
            showLoadingDialog("加载中");
            FileCheckUtil.isFileExist(videoPathBranch, new FileCheckUtil.Callback() {
                @Override
                public void onFileExist() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            startVideoPlayer(videoPathBranch);
                        }
                    });
                }

                @Override
                public void onFileNotFound() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            startVideoPlayer(videoPathCity);
                        }
                    });
                }
            });
        } else {
            startVideoPlayer(videoPathBranch);
        }

    }

    /**
     * Sizes the view for the current orientation, attaches this activity as the player listener
     * and the assist handler, takes a receiver group from ReceiverGroupManager, sets its network
     * and top-controller flags, and only then gives the player the data source and starts it.
     */
    private void startVideoPlayer(final String videoPath) {
        updateVideo(isLandscape);
        videoView.setOnPlayerEventListener(this);
        videoView.setEventHandler(mOnEventAssistHandler);
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this, null);
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        videoView.setReceiverGroup(mReceiverGroup);
        DataSource dataSource = new DataSource(videoPath);
        dataSource.setTitle("观看录播");
        videoView.setDataSource(dataSource);
        videoView.start();
    }

    /**
     * 每10秒存入日志
     */
    private void initLogTimer() {
        // Runs on its own single thread: the first check comes 1 second after creation, and each
        // later one 10 seconds after the previous one ends. A log is sent only while the video is
        // playing.
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (videoView != null && videoView.isPlaying()) {
                    saveLog();
                }
            }
        }, 1, 10, TimeUnit.SECONDS);
    }

    /**
     * Sends the current position with the current piece's fields and ids, with no callback.
     */
    private void saveLog() {
        liveLogPresenter.saveLiveRecordPlayLog(currentResCode, currentResTypeL1, currentResTypeL2,
                videoView.getCurrentPosition(), userLogId, userViewId, null);
    }

    /**
     * Sends the log and, only when the presenter reports success, asks whether points were earned
     * for this view id; a result goes to checkShowPoints.
     */
    private void saveLogAndCheckPoints() {
        liveLogPresenter.saveLiveRecordPlayLog(currentResCode, currentResTypeL1, currentResTypeL2,
                videoView.getCurrentPosition(), userLogId, userViewId, new LiveLogPresenter.SubmitLog() {
                    @Override
                    public void submitLogSuccess() {
                        liveLogPresenter.checkIntegralDialog(userViewId, new LiveLogPresenter.CheckPointCallback() {
                            @Override
                            public void onCheckSuccess(IntegralDialogEntity entity) {
                                //成功获得积分
                                checkShowPoints(entity);
                            }
                        });
                    }
                });
    }

    /**
     * Shows the points dialog only once per activity, only for a successful response and only when
     * the data carries more than zero points; null or unsuccessful results are ignored.
     */
    private void checkShowPoints(IntegralDialogEntity entity) {
        if (hasShowPointsDialog) {
            return;
        }
        if (entity == null) {
            return;
        }
        if (entity.isSuccess()) {
            if (entity.getData() != null && entity.getData().getPoints() > 0) {
                hasShowPointsDialog = true;
                new DialogUtils(LivePlaybackHighActivity.this, R.drawable.img_watch_and_record, "录播课的好处是可以来回拖拽，嗯！", "认真观看录播", entity.getData().getPoints()).show();
            }

        }
    }

    /**
     * 初始化各类别id
     */
    private void setLiveInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail livePlaybackDetail) {
        // A null detail leaves every field unchanged. A JSON parse error is printed and leaves
        // roomId as before, while the later fields are still set.
        if (livePlaybackDetail == null) {
            return;
        }
        liveCode = livePlaybackDetail.getLiveCode();
        try {
            JSONObject jsonObject = new JSONObject(livePlaybackDetail.getLiveCourseJson());
            if (jsonObject.has("room_id")) {
                roomId = jsonObject.getString("room_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        section_code = livePlaybackDetail.getSectionCode();
        subjectCode = livePlaybackDetail.getSubjectCode();
        gradeCode = livePlaybackDetail.getGradeCode();
        speakerCode = livePlaybackDetail.getSpeakerCode();
        // Sets serverType only here, so checkVideoUrl and the question fragment see null if course
        // info has not arrived.
        serverType = livePlaybackDetail.getLiveRange() == 40 ? CommonConstant.ServerType.CITY : Constants.defaultServerType;
    }

    /**
     * Opens this page for one course; init reads the code back from the extras under the same key.
     */
    public static void start(Context context, String liveCourseCode) {
        Intent intent = new Intent(context, LivePlaybackHighActivity.class);
        intent.putExtra(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
        context.startActivity(intent);
    }

    @Override
    public void onGetPlaybackCourseInfoFail(String message) {
        // Shows a dialog only when there is a message, and pressing OK closes the page; with an
        // empty message nothing is shown and the page stays open.
        if (!TextUtils.isEmpty(message)) {
            new MaterialDialog.Builder(mContext)
                    .content(message)
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.studentres_color_primary))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onGetPlaybackCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail livePlaybackDetail) {
        if (livePlaybackDetail == null) {
            return;
        }
        if (!TextUtils.isEmpty(livePlaybackDetail.getLiveCourseName())) {
            tvTitle.setText(livePlaybackDetail.getLiveCourseName());
        }
        // A score of zero or less shows the no-score text; a positive one is formatted and
        // animated.
        if (livePlaybackDetail.getAvgScore() <= 0) {
            tvCommentScore.setText("暂无评分");
        } else {
            setTotalAverageScore(livePlaybackDetail.getAvgScore());
        }
        if (livePlaybackDetail.getFlagComment() == 1) {
            //是否学员是否评论过此回放课程
            tvComment.setVisibility(View.GONE);
        }
        int playCount = livePlaybackDetail.getPlayCount();
        // From 10000 up the count is shown in units of 万 with at most one decimal: 12345 becomes
        // 1.2345 and is shown as "1.2万次观看", and exactly 10000 shows "1万次观看".
        if (playCount >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.#");//保留一位小数
            String playCountStr = decimalFormat.format(playCount / 10000f);
            tvPlayCount.setText(String.format(Locale.CHINA, "%s万次观看", playCountStr));
        } else {
            tvPlayCount.setText(String.format(Locale.CHINA, "%d次观看", playCount));
        }
        // setLiveInfo must come before initPagerAndFragments, which reads the codes and serverType
        // it sets. The resource list is requested only after the tabs exist.
        setLiveInfo(livePlaybackDetail);
        initIndicator();
        initPagerAndFragments();
        playbackPresenter.getLivePlaybackList(liveCourseCode);
        liveRange = livePlaybackDetail.getLiveRange();
        // Sets the floating button for whichever tab is selected, using the same rule as
        // onPageSelected.
        if (vpPlaybackDetail.getCurrentItem() == 0) {
            if (liveRange == 40) {
                tvAnswerIt.setText("发布笔记");
                flAskQus.setVisibility(View.VISIBLE);
            } else {
                flAskQus.setVisibility(View.GONE);
            }
        } else {
            tvAnswerIt.setText("我要提问");
            flAskQus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetLivePlaybackListFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
        // A failed list forces portrait, so the video's fullscreen toggle cannot leave the page
        // stuck in landscape without a video.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onGetLivePlaybackList(LiveCourseResListEntity.LiveCourseResDetail liveCourseResDetail) {
        if (liveCourseResDetail == null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        List<LiveCourseResListEntity.LiveCourseRes> liveCourseRes = liveCourseResDetail.getLiveCourseResVos();
        if (liveCourseRes != null && liveCourseRes.size() > 0) {
            flVideoPlaceholder.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // A resResource of 0 or 2 shows the list only for more than one piece, with no count
            // and the segment title; any other value always shows the list with a count such as
            // "共3讲" for three pieces.
            if (liveCourseResDetail.getResResource() == 0 || liveCourseResDetail.getResResource() == 2) {
                if (liveCourseRes.size() > 1) {
                    llVideoList.setVisibility(View.VISIBLE);
                } else {
                    llVideoList.setVisibility(View.GONE);
                }
                tvVideoCount.setVisibility(View.GONE);
                tvListTitle.setText("录播课片段");
            } else {
                llVideoList.setVisibility(View.VISIBLE);
                tvVideoCount.setVisibility(View.VISIBLE);
                tvVideoCount.setText(String.format(Locale.CHINA, "共%d讲", liveCourseRes.size()));
                tvListTitle.setText("录播课小讲");
            }
            // The first item is marked before the adapter is built so it appears selected, and
            // then it is played.
            liveCourseRes.get(0).setSelected(true);
            initVideoList(liveCourseResDetail.getResResource(), liveCourseRes);
            checkVideoUrl(liveCourseRes.get(0));
            hasVideo = true;
        } else {
            // With no pieces the page returns to portrait and shows only the placeholder.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            flVideoPlaceholder.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            llVideoList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Completion marks the piece finished, logs it and checks for points, then starts a new
        // log id. Resume clears both flags and logs. Pause logs and then starts a new log id.
        // Start applies the stored speed and logs.
        switch (eventCode) {
            case -99016:
                //当前视频结束
                playComplete = true;
                saveLogAndCheckPoints();
                userLogId = UUID.randomUUID().toString();
                break;
            case -99006:
                //恢复播放
                userPause = false;
                playComplete = false;
                saveLog();
                break;
            case -99005:
                //暂停
                saveLog();
                userLogId = UUID.randomUUID().toString();
                break;
            case -99004:
                //开始播放
                videoView.setSpeed(speed);
                saveLog();
                break;
            default:
        }
    }

    public void dismissRefreshView() {
        srlRefresh.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 0 with result code 0 and some data. The score extra defaults
        // to 0, the comment button is hidden and the returned score is shown.
        if (requestCode == 0 && resultCode == 0) {
            if (data != null) {
                //评论后更新评分
                float score = data.getFloatExtra("score", 0);
                tvComment.setVisibility(View.GONE);
                setTotalAverageScore(score);
            }
        }
    }

    /**
     * Delivered on the main thread; it only stops the refresh spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRecordedEvent(LiveRecordedEvent event) {
        //录播事件
        srlRefresh.setRefreshing(false);
    }

    @OnClick(R.id.tv_answer_it)
    public void onViewClicked() {
        // Tab 0 opens the note editor and tab 1 the ask-question screen, with doubtType parsed to
        // an int ("20" becomes 20); any other index does nothing.
        if (vpPlaybackDetail.getCurrentItem() == 0) {
            EditNoteActivity.start(mContext, liveCourseCode, section_code, gradeCode, subjectCode, true);
        } else if (vpPlaybackDetail.getCurrentItem() == 1) {
            AskQuestionActivity.start(mContext, liveCourseCode, subjectCode, Integer.valueOf(doubtType), serverType);
        }
    }
}
