/*
 * Shows a course's four-part pre-study screen as four fragments in a ViewPager, with a tab strip
 * whose titles carry markers and a viewed-percentage label. onCreate binds views and then runs
 * initData, initView and initEvent in that order. initData starts the presenter fetch whose answer
 * comes back to onGetPrevStudyInfo; that callback marks unviewed tabs, sets the percentage and on
 * the first load may jump to the most recently viewed tab. Selecting a page saves a status code.
 * Each save success posts refresh events and re-fetches after one second. Once all four parts are
 * viewed, request saves points according to the live status. Leaving through the back arrow or the
 * back key goes through checkExit.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.bean.LivePreStudyInfoEntity;
import com.pribetia.livecenter.bean.SavePointsEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.livecenter.bean.event.LiveExerciseFinishEvent;
import com.pribetia.livecenter.network.interface4view.IPrevStudyView;
import com.pribetia.livecenter.network.presenter.LivePrevStudyPresenter;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.dialog.LiveShareHighDialog;
import com.pribetia.livecenter.view.fragment.high.LivePreStudyHighFragment;
import com.pribetia.livecenter.view.widget.HighTitleViewWithPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

public class LivePreStudyHighActivity extends BaseActivity implements View.OnClickListener,
        IPrevStudyView, LivePrevStudyPresenter.ISavePoints {
    /**
     * Extra keys shared by start, which writes them, and initData, which reads them back.
     */
    private static final String LIVE_COURSE_CODE = "live_course_code";
    private static final String LIVE_FLAG_DONE = "live_flag_done";
    private static final String LIVE_CODE = "live_code";
    private static final String LIVE_COURSE_NAME = "live_course_name";
    private RelativeLayout toolbar;
    private ImageView ivBack;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    /**
     * Index order is shared by the fragments in getFragments, the status codes 10 to 40 in
     * onPageSelected and the marker indexes in onGetPrevStudyInfo.
     */
    private String[] mTitles = {"学习目标", "要点梳理", "典型例题", "巩固练习"};
    /**
     * Arrays.asList gives a fixed-size list backed by mTitles, so the navigator always reports
     * four tabs.
     */
    private List<String> mDataList = Arrays.asList(mTitles);
    private ViewPager viewPager;
    private TextView tvCount;
    private ImageView ivShare;
    private LivePrevStudyPresenter livePrevStudyPresenter;
    private String liveCourseCode;
    private String liveCode;
    private String liveCourseName;
    private LivePreStudyInfoEntity.LivePreStudyInfo mLivePreStudyInfo;
    /**
     * Written only by the live-status callback in request; it stays 0 until that callback has run.
     */
    private int liveStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_live_pre_study_high);
        // bindView must run before init, because init's steps use the view fields it fills.
        bindView();
        init();
    }

    private void init() {
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // The activity is passed for all three presenter arguments; it receives both the pre-study
        // callbacks and the points callbacks.
        livePrevStudyPresenter = new LivePrevStudyPresenter(this, this, this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // A missing key leaves the field null. The "" default applies only when the key is
            // present and mapped to null.
            if (bundle != null && bundle.containsKey(LIVE_COURSE_CODE)) {
                liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
            }
            if (bundle != null && bundle.containsKey(LIVE_CODE)) {
                liveCode = bundle.getString(LIVE_CODE, "");
            }
            if (bundle != null && bundle.containsKey(LIVE_COURSE_NAME)) {
                liveCourseName = bundle.getString(LIVE_COURSE_NAME, "");
            }
        }
        // true lets the first result move the pager to the recent tab. The re-fetch after a save
        // passes false, so refreshes only update markers and percentage.
        livePrevStudyPresenter.getPrevStudyInfo(true, liveCourseCode);
    }

    private void bindView() {
        toolbar = (RelativeLayout) findViewById(R.id.toolbar_activity_live_pre_study);
        ivBack = (ImageView) findViewById(R.id.iv_activity_live_pre_study_back);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_activity_live_pre_study);
        viewPager = (ViewPager) findViewById(R.id.vp_activity_live_pre_study);
        tvCount = (TextView) findViewById(R.id.tv_count);
        ivShare = (ImageView) findViewById(R.id.iv_activity_live_pre_study_share);
        StatusBarUtil.setPaddingSmart(this, toolbar);
    }

    private void initView() {
        viewPager.setAdapter(new LiveCenterPageAdapter(getSupportFragmentManager(), getFragments()));
        // The limit of 10 exceeds the four pages, so each fragment stays alive after it is created
        // instead of being torn down when off screen.
        viewPager.setOffscreenPageLimit(10);
        initMagicIndicator();
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 to 3 map to status 10 to 40. Pager jumps made by onGetPrevStudyInfo also
                // land here and save that page's status.
                switch (position) {
                    case 0:
                        livePrevStudyPresenter.savePrevStudyStatus(10, liveCourseCode);
                        break;
                    case 1:
                        livePrevStudyPresenter.savePrevStudyStatus(20, liveCourseCode);
                        break;
                    case 2:
                        livePrevStudyPresenter.savePrevStudyStatus(30, liveCourseCode);
                        break;
                    case 3:
                        livePrevStudyPresenter.savePrevStudyStatus(40, liveCourseCode);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        // With adjust mode on, the four titles share the strip's width instead of scrolling.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // showPoint and hidePoint cast the title views back to HighTitleViewWithPoint, so
                // a different title type here would make them throw.
                HighTitleViewWithPoint simplePagerTitleView = new HighTitleViewWithPoint(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(SkinCompatResources.getColor(LivePreStudyHighActivity
                        .this, R.color.studentres_color_city_text_3));
                simplePagerTitleView.setSelectedColor(SkinCompatResources.getColor
                        (LivePreStudyHighActivity.this, R.color.studentres_color_city_text_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches to the tapped page without a smooth-scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the line is the fixed 32dp width set below rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(SkinCompatResources.getColor(LivePreStudyHighActivity.this, R.color
                        .studentres_color_city_main));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Returns true, letting the screen close without asking, when the info or any of the four
     * parts is absent. It returns false only when all four exist and at least one has an empty
     * view time; for example, three viewed parts and one unviewed part give false.
     */
    private boolean hasFinishStudy() {
        if (mLivePreStudyInfo == null) {
            return true;
        }
        if (mLivePreStudyInfo.getTargetRichtext() == null) {
            return true;
        }
        if (mLivePreStudyInfo.getPointRichtext() == null) {
            return true;
        }
        if (mLivePreStudyInfo.getExampleRichtext() == null) {
            return true;
        }
        if (mLivePreStudyInfo.getPracticeRichtext() == null) {
            return true;
        }
        if (TextUtils.isEmpty(mLivePreStudyInfo.getTargetRichtext().getViewTime())
                || TextUtils.isEmpty(mLivePreStudyInfo.getPointRichtext().getViewTime())
                || TextUtils.isEmpty(mLivePreStudyInfo.getExampleRichtext().getViewTime())
                || TextUtils.isEmpty(mLivePreStudyInfo.getPracticeRichtext().getViewTime())) {
            return false;
        } else {
            return true;
        }
    }

    private void checkExit() {
        // The dialog closes the screen only on the positive button; the negative button just
        // dismisses it.
        if (!hasFinishStudy()) {
            new MaterialDialog.Builder(mContext)
                    .content("课前导学还未学习完，确定返回吗？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(SkinCompatResources.getColor(this, R.color.studentres_color_city_main))
                    .negativeColor(SkinCompatResources.getColor(this, R.color.studentres_color_city_main))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    private void showShareDialog() {
        new LiveShareHighDialog(this, liveCode, liveCourseCode, liveCourseName, 0).show();
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // The second argument is the part index, which matches the tab position and the title
        // order.
        fragments.add(LivePreStudyHighFragment.newInstance(liveCourseCode, 0));
        fragments.add(LivePreStudyHighFragment.newInstance(liveCourseCode, 1));
        fragments.add(LivePreStudyHighFragment.newInstance(liveCourseCode, 2));
        fragments.add(LivePreStudyHighFragment.newInstance(liveCourseCode, 3));
        return fragments;
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the share button use this one listener, told apart by view id.
        if (v.getId() == R.id.iv_activity_live_pre_study_back) {
            checkExit();
        } else if (v.getId() == R.id.iv_activity_live_pre_study_share) {
            showShareDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the only way back out is the finish inside checkExit.
        checkExit();
    }

    /**
     * Callers must use this to open the screen, since initData reads the course code, live code
     * and name from these extras.
     */
    public static void start(Context context, String liveCourseCode, int flagDone, String liveCode,
                             String liveCourseName) {
        Intent intent = new Intent(context, LivePreStudyHighActivity.class);
        intent.putExtra(LIVE_COURSE_CODE, liveCourseCode);
        intent.putExtra(LIVE_FLAG_DONE, flagDone);
        intent.putExtra(LIVE_CODE, liveCode);
        intent.putExtra(LIVE_COURSE_NAME, liveCourseName);
        context.startActivity(intent);
    }

    @Override
    public void onSaveStatusSuccess() {
        // new Handler() binds to the calling thread's looper. Each successful save schedules its
        // own delayed refresh, so several quick page changes queue several refreshes.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //通知上一页面刷新数据
                EventBus.getDefault().post(new LiveAlbumRefreshEvent());
                EventBus.getDefault().post(new LiveExerciseFinishEvent());
                // false keeps the refresh from moving the pager away from the page the user chose.
                livePrevStudyPresenter.getPrevStudyInfo(false, liveCourseCode);
            }
        };

        handler.postDelayed(runnable, 1000); // 1秒后执行runnable操作
    }

    @Override
    public void onGetPrevStudyInfo(boolean shouldJump, LivePreStudyInfoEntity.LivePreStudyInfo
            mLivePreStudyInfo) {
        // The info is used without a null check, so the presenter must deliver a non-null object.
        this.mLivePreStudyInfo = mLivePreStudyInfo;
        // Each part that exists and has a view time adds 25, so two viewed parts show "50%" and
        // all four show "100%".
        int count = 0;
        if (mLivePreStudyInfo.getTargetRichtext() == null || TextUtils.isEmpty(mLivePreStudyInfo.getTargetRichtext().getViewTime())) {
            showPoint(0);
        } else {
            count += 25;
            hidePoint(0);
        }
        if (mLivePreStudyInfo.getPointRichtext() == null || TextUtils.isEmpty(mLivePreStudyInfo.getPointRichtext().getViewTime())) {
            showPoint(1);
        } else {
            count += 25;
            hidePoint(1);
        }
        if (mLivePreStudyInfo.getExampleRichtext() == null || TextUtils.isEmpty(mLivePreStudyInfo.getExampleRichtext().getViewTime())) {
            showPoint(2);
        } else {
            count += 25;
            hidePoint(2);
        }
        if (mLivePreStudyInfo.getPracticeRichtext() == null || TextUtils.isEmpty(mLivePreStudyInfo.getPracticeRichtext().getViewTime())) {
            showPoint(3);
        } else {
            count += 25;
            hidePoint(3);
        }
        tvCount.setText(count + "%");
        // This runs on every result that reaches 100, including the re-fetches after each save, so
        // request can be issued more than once.
        if (count == 100) {
            request();
            tvCount.setTextColor(SkinCompatResources.getColor(this, R.color.studentres_color_city_main));
        }
        // Status 10 is saved here directly because the pager does not call onPageSelected for its
        // initial page 0. The recent-flag checks then run in tab order, and the first flagged part
        // decides the page. A flagged first part returns early and keeps page 0.
        if (shouldJump) {
            if (mLivePreStudyInfo.getTargetRichtext() == null || TextUtils.isEmpty(mLivePreStudyInfo.getTargetRichtext().getViewTime())) {
                livePrevStudyPresenter.savePrevStudyStatus(10, liveCourseCode);
            }
            if (mLivePreStudyInfo.getTargetRichtext() != null && mLivePreStudyInfo.getTargetRichtext().isFlagRecent()) {
                return;
            }
            if (mLivePreStudyInfo.getPointRichtext() != null && mLivePreStudyInfo.getPointRichtext().isFlagRecent()) {
                viewPager.setCurrentItem(1);
                return;
            }
            if (mLivePreStudyInfo.getExampleRichtext() != null && mLivePreStudyInfo.getExampleRichtext().isFlagRecent()) {
                viewPager.setCurrentItem(2);
                return;
            }
            if (mLivePreStudyInfo.getPracticeRichtext() != null && mLivePreStudyInfo.getPracticeRichtext().isFlagRecent()) {
                viewPager.setCurrentItem(3);
                return;
            }
        }
    }

    @Override
    public void onFail(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveStatusFail(String error) {
        // Empty or null errors are skipped silently instead of showing a blank toast.
        if (!TextUtils.isEmpty(error)) {
            shortToast(error);
        }
    }

    /**
     * The index must be 0 to 3 and the navigator must already be built by initMagicIndicator. This
     * is why the result of the fetch started in initData has to arrive after init has finished.
     */
    private void hidePoint(int index) {
        ((HighTitleViewWithPoint) commonNavigator.getPagerTitleView(index)).hidePoint();
    }

    private void showPoint(int index) {
        ((HighTitleViewWithPoint) commonNavigator.getPagerTitleView(index)).showPoint();
    }

    /**
     * Fetches the live status asynchronously and then saves points. The point code depends only on
     * whether the status equals 20, and a failed status fetch saves nothing.
     */
    public void request() {
        livePrevStudyPresenter.getLiveStatus(liveCourseCode, new LivePrevStudyPresenter
                .OnLiveStatue() {
            @Override
            public void getLiveStatusSuccess(int liveStaus) {
                liveStatus = liveStaus;
                if (liveStatus == 20) {
                    livePrevStudyPresenter.savePoints(Integer.parseInt("32100010"),
                            liveCourseCode);
                } else {
                    livePrevStudyPresenter.savePoints(Integer.parseInt("32100020"), liveCourseCode);
                }
            }

            @Override
            public void getLiveStatusFailed() {

            }
        });
    }

    /**
     * Both results of the points save are ignored, so a failed save leaves the screen unchanged
     * and shows no message.
     */
    @Override
    public void saveFailed(String error) {

    }

    @Override
    public void saveSuccess(SavePointsEntity entity) {

    }
}
