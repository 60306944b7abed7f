/*
 * Shows a live-course album: a header with title, grade and subject, lesson and view counts, cover
 * and sign-up button, above a ViewPager with a catalogue page and an introduction page. onCreate
 * reads the live code, creates LiveCoursePresenter, sets up views and requests album info, which
 * the presenter returns through the ILiveAlbumInfoView and ILiveAlbumSignView callbacks
 * implemented here. The loaded data is kept in courseInfo, from which setSignBtnStatus picks a
 * button state stored in signBtnStatus; the click handler reads that state to choose between
 * signing up and cancelling. Signing, cancelling or pulling to refresh reloads the info and posts
 * a LiveAlbumRefreshEvent.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumSignView;
import com.pribetia.livecenter.network.presenter.LiveCoursePresenter;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.ScreenUtil;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.fragment.high.LiveAlbumInfoHighFragment;
import com.pribetia.livecenter.view.fragment.high.LiveCourseAlbumHighFragment;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.widgets.MyTitleHighView;
import com.pribetia.livecenter.view.widget.MyTitleView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * 直播专题
 */
public class LiveCourseAlbumHighActivity extends BaseActivity implements View.OnClickListener, ILiveAlbumInfoView, ILiveAlbumSignView {

  /**
   * Intent extra key shared by start, which writes it, and initData, which reads it back into
   * liveCode.
   */
  public static final String LIVE_CODE = "live_code";

  private RelativeLayout toolbar;

  private TextView tvAlbumTitle;
  private TextView tvApplyRange;
  private TextView tvTotalCount;
  private TextView tvViewCount;

  private LinearLayout llSign;
  private TextView tvSign;

  private ImageView ivLiveCover;
  private ImageView ivBack;
  private LinearLayout llTitle;
  private SwipeRefreshLayout swipeRefreshLayout;

  private MagicIndicator magicIndicator;

  private MagicIndicator magicIndicatorTitle;
  private ViewPager viewPager;
  private JudgeNestedScrollView scrollView;

  /**
   * Album identifier sent with every presenter request and passed to both page fragments; it stays
   * empty when the intent carries no LIVE_CODE extra.
   */
  private String liveCode;
  private LiveCoursePresenter liveCoursePresenter;
  /**
   * Toolbar height in pixels, set in dealWithViewPager after layout; the scroll and page listeners
   * compare the indicator's on-screen Y against it, and it stays 0 until that first measurement
   * runs.
   */
  int toolBarPositionY = 0;

  private String[] mTitles = {
      "目录", "简介",
  };
  /**
   * Tab labels shared by both indicators; their order must match getFragments, so index 0 is the
   * catalogue page and index 1 the introduction page.
   */
  private List<String> mDataList = Arrays.asList(mTitles);
  /**
   * Null until the first successful onGetLiveAlbumInfo; replaced on every later load and read by
   * setSignBtnStatus and the sign button click.
   */
  private LiveCourseInfoEntity.DataBean courseInfo;

  /**
   * 报名按钮对应的状态
   * 0 立即报名 （正常状态）
   * 1 已报名 （已完成）
   * 2 已报满   （不可操作）
   * 3 不在直播范围内，不可操作
   * 5 未被邀请 （不可操作）
   */
  public static final int STATUS_HAVE_SIGN = 1;
  public static final int STATUS_CANNOT_SIGN = 3;
  public static final int STATUS_HAVE_INVITE = 4;
  public static final int STATUS_NOT_INVITE = 5;
  /**
   * STATUS_NO_RANGE is the upper bound of the IntRange on setBtnStyle and is the only state that
   * hides the whole sign bar instead of restyling it.
   */
  public static final int STATUS_NO_RANGE = 6;
  public static final int STATUS_SIGN = 0;
  public static final int STATUS_SIGN_FULL = 2;

  public static final String TEXT_HAVE_SIGN = "已报名";
  public static final String TEXT_CANNOT_SIGN = "你不在直播范围内，无法报名";
  public static final String TEXT_HAVE_INVITE = "已被邀请";
  public static final String TEXT_NOT_INVITE = "未被邀请";
  public static final String TEXT_SIGN = "立即报名";
  public static final String TEXT_SIGN_FULL = "已报满";

  /**
   * Last state passed to setBtnStyle; onClick acts only on STATUS_HAVE_SIGN (cancel with
   * confirmation) and STATUS_SIGN (sign up), so every other state makes the button do nothing.
   */
  private int signBtnStatus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBarFontIconDark(true);
    setContentView(R.layout.live_activity_course_album_high);
    // initData must run first because bindView and initView rely on liveCode and
    // liveCoursePresenter, and initView already issues the first info request.
    initData();
    bindView();
    initView();
    initEvent();
  }

  private void initData() {
    // Empty default so liveCode is never null even when the activity is started without extras.
    liveCode = "";
    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        if (bundle.containsKey(LIVE_CODE)) {
          liveCode = bundle.getString(LIVE_CODE, "");
        }
      }
    }
    liveCoursePresenter = new LiveCoursePresenter(this, this, this);
  }


  private void bindView() {
    toolbar = findViewById(R.id.toolbar_activity_course_album);
    swipeRefreshLayout = findViewById(R.id.srl_activity_course_album);
    magicIndicator = findViewById(R.id.magic_indicator_activity_course_album);
    magicIndicatorTitle = findViewById(R.id.magic_indicator_activity_course_album_title);
    llTitle = findViewById(R.id.ll_activity_course_album_title);
    ivBack = findViewById(R.id.iv_activity_course_album_back);
    viewPager = findViewById(R.id.vp_activity_course_album_pager);
    scrollView = findViewById(R.id.scroll_view_activity_course_album);

    tvAlbumTitle = findViewById(R.id.tv_activity_course_album_title);
    tvApplyRange = findViewById(R.id.tv_activity_course_album_apply_range);
    tvTotalCount = findViewById(R.id.tv_activity_course_album_total_count);
    tvViewCount = findViewById(R.id.tv_activity_course_album_view_count);

    ivLiveCover = findViewById(R.id.iv_activity_course_album_live_cover);

    llSign = findViewById(R.id.ll_activity_course_album_sign);
    tvSign = findViewById(R.id.tv_activity_course_album_sign);
  }

  private void initView() {
    // Adjusts the toolbar for the status bar before anything measures it, since its height later
    // becomes toolBarPositionY.
    StatusBarUtil.setPaddingSmart(this, toolbar);
    swipeRefreshLayout.setDistanceToTriggerSync(150);
    swipeRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(this, R.color.studentres_color_city_main));

    // Posted to the toolbar so it runs after the first layout pass, when toolbar and indicator
    // heights are real values rather than 0.
    toolbar.post(new Runnable() {
      @Override
      public void run() {
        dealWithViewPager();
      }
    });
    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // When the in-page indicator has scrolled above the bottom of the toolbar, the pinned
        // title bar with the second indicator is shown and setNeedScroll(false) is passed to the
        // scroll view; otherwise the pinned bar is hidden and true is passed.
        int[] outLocation = new int[2];
        magicIndicator.getLocationOnScreen(outLocation);
        if (outLocation[1] < toolBarPositionY) {
          llTitle.setVisibility(View.VISIBLE);
          scrollView.setNeedScroll(false);
        } else {
          llTitle.setVisibility(View.GONE);
          scrollView.setNeedScroll(true);
        }
      }
    });
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Repeats the scroll check on page change, because switching to a page of different height
        // can move the indicator without a scroll event.
        int[] outLocation = new int[2];
        magicIndicator.getLocationOnScreen(outLocation);
        if (outLocation[1] < toolBarPositionY) {
          llTitle.setVisibility(View.VISIBLE);
          scrollView.setNeedScroll(false);
        } else {
          llTitle.setVisibility(View.GONE);
          scrollView.setNeedScroll(true);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    // Both fragments come from getFragments in the same order as mDataList; an offscreen limit of
    // 10 exceeds the two pages, so neither page is destroyed when switching.
    viewPager.setAdapter(new LiveCenterPageAdapter(getSupportFragmentManager(), getFragments()));
    viewPager.setOffscreenPageLimit(10);
    initMagicIndicator();
    initMagicIndicatorTitle();
    // First album-info request; results arrive in onGetLiveAlbumInfo or onGetLiveAlbumInfoFail.
    liveCoursePresenter.getLiveCourseInfo(liveCode);
  }

  private void initEvent() {
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh reloads the header through the presenter and posts LiveAlbumRefreshEvent
        // for subscribers to reload as well; the spinner is stopped in both info callbacks.
        if (liveCoursePresenter != null) {
          liveCoursePresenter.getLiveCourseInfo(liveCode);
        }
        EventBus.getDefault().post(new LiveAlbumRefreshEvent());
      }
    });
    ivBack.setOnClickListener(this);
    tvSign.setOnClickListener(this);
  }

  /**
   * 处理ViewPager
   */
  private void dealWithViewPager() {
    // Pager height fills the screen below the toolbar and indicator, plus 1 px; for a 1920 px
    // screen, 200 px toolbar and 120 px indicator this gives 1920 - 200 - 120 + 1 = 1601 px.
    toolBarPositionY = toolbar.getHeight();
    ViewGroup.LayoutParams params = viewPager.getLayoutParams();
    params.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicIndicator.getHeight() + 1;
    viewPager.setLayoutParams(params);
  }


  private void initMagicIndicator() {
    // Builds the tab strip inside the scrolling content; both this strip and the pinned one are
    // bound to the same ViewPager, so they always highlight the same page.
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setScrollPivotX(0.65f);
    // Adjust mode spreads the tabs evenly across the strip's width instead of letting them scroll.
    commonNavigator.setAdjustMode(true);

    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new MyTitleHighView(context);
        simplePagerTitleView.setText(mDataList.get(index));
        simplePagerTitleView.setNormalColor(SkinCompatResources.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_city_text_3));
        simplePagerTitleView.setSelectedColor(SkinCompatResources.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_city_text_1));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Jumps to the tapped page without the swipe animation.
            viewPager.setCurrentItem(index, false);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // The later setMode call replaces the earlier one, so this indicator is drawn with a fixed
        // 32 dp line width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 32));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(SkinCompatResources.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_city_main));
        return indicator;
      }
    });
    magicIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(magicIndicator, viewPager);
  }

  private void initMagicIndicatorTitle() {
    // Same setup as initMagicIndicator, but for the pinned title bar: titles use MyTitleView at 16
    // sp and the line width follows the title text.
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setScrollPivotX(0.65f);
    commonNavigator.setAdjustMode(true);

    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new MyTitleView(context);
        simplePagerTitleView.setText(mDataList.get(index));
        simplePagerTitleView.setNormalColor(SkinCompatResources.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_city_text_3));
        simplePagerTitleView.setSelectedColor(SkinCompatResources.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_city_text_1));
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            viewPager.setCurrentItem(index, false);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(SkinCompatResources.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_city_main));
        return indicator;
      }
    });
    magicIndicatorTitle.setNavigator(commonNavigator);

    ViewPagerHelper.bind(magicIndicatorTitle, viewPager);
  }

  /**
   * Page order here defines tab order; both fragments are built from the same liveCode, so they
   * always show the same album.
   */
  private List<Fragment> getFragments() {
    List<Fragment> fragments = new ArrayList<>();
    //目录
    fragments.add(LiveCourseAlbumHighFragment.newInstance(liveCode));
    //简介
    fragments.add(LiveAlbumInfoHighFragment.newInstance(liveCode));
    return fragments;
  }

  /**
   * 设置报名按钮显示样式
   *
   * @param status 0 立即报名 （正常状态）
   *               1 已报名       （报名成功）
   *               2 已报满       （不可操作）
   *               3 不在直播范围内，不可操作
   *               4 已被邀请
   *               5 未被邀请 （不可操作）
   */
  private void setBtnStyle(@IntRange(from = STATUS_SIGN, to = STATUS_NO_RANGE) int status) {
    // Saved before restyling so onClick later sees the state the user is looking at.
    signBtnStatus = status;
    // Re-shown on every call because a previous STATUS_NO_RANGE call may have hidden the bar.
    llSign.setVisibility(View.VISIBLE);
    if (status == STATUS_SIGN) {
      tvSign.setText(TEXT_SIGN);
      tvSign.setBackgroundResource(R.drawable.live_selector_bg_btn_primary_large_high);
      tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_white));

    } else if (status == STATUS_HAVE_SIGN) {
      tvSign.setText(TEXT_HAVE_SIGN);
      tvSign.setBackgroundResource(R.drawable.live_selector_bg_btn_gray_large_high);
      tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv3));

    } else if (status == STATUS_SIGN_FULL) {
      tvSign.setText(TEXT_SIGN_FULL);
      tvSign.setBackgroundResource(R.drawable.live_shape_button_forbidden_high);
      tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv4));

    } else if (status == STATUS_CANNOT_SIGN) {
      tvSign.setText(TEXT_CANNOT_SIGN);
      tvSign.setBackgroundResource(R.drawable.live_shape_button_forbidden_high);
      tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv4));

    } else if (status == STATUS_HAVE_INVITE) {
      tvSign.setText(TEXT_HAVE_INVITE);
      tvSign.setBackgroundResource(R.drawable.live_shape_button_forbidden_high);
      tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv4));

    } else if (status == STATUS_NOT_INVITE) {
      tvSign.setText(TEXT_NOT_INVITE);
      tvSign.setBackgroundResource(R.drawable.live_shape_button_forbidden_high);
      tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv4));
    } else if (status == STATUS_NO_RANGE) {
      llSign.setVisibility(View.GONE);
    }
  }

  private void setSignBtnStatus() {
    // Join type 0 is open sign-up, join type 1 is the invitation branch and any other value hides
    // the button; a sign status of 10 counts as already signed or invited in the first two
    // branches.
    if (courseInfo.getJoinType() == 0) {
      if (courseInfo.getSignStatus() == 10) {
        setBtnStyle(STATUS_HAVE_SIGN);
      } else {
        // With an apply range of 0 only capacity decides: signNum 50 against maxApplyNum 50 gives
        // STATUS_SIGN_FULL, 49 gives STATUS_SIGN.
        if (courseInfo.getApplyRange() == 0) {
          if (courseInfo.getSignNum() < courseInfo.getMaxApplyNum()) {
            setBtnStyle(STATUS_SIGN);
          } else {
            setBtnStyle(STATUS_SIGN_FULL);
          }
        } else {
          // With a non-zero apply range, an existNum above 0 is required before capacity is
          // checked; existNum 0 gives STATUS_CANNOT_SIGN whatever the counts are.
          if (courseInfo.getExistNum() > 0) {
            if (courseInfo.getSignNum() < courseInfo.getMaxApplyNum()) {
              setBtnStyle(STATUS_SIGN);
            } else {
              setBtnStyle(STATUS_SIGN_FULL);
            }
          } else {
            setBtnStyle(STATUS_CANNOT_SIGN);
          }
        }
      }
    } else if (courseInfo.getJoinType() == 1) {
      // 邀请报名
      if (courseInfo.getSignStatus() == 10) {
        setBtnStyle(STATUS_HAVE_INVITE);
      } else {
        setBtnStyle(STATUS_NOT_INVITE);
      }
    } else {
      //不可报名
      setBtnStyle(STATUS_NO_RANGE);
    }
  }

  /**
   * Entry point for other screens; puts liveCode under LIVE_CODE so initData can read it.
   */
  public static void start(Context context, String liveCode) {
    Intent intent = new Intent(context, LiveCourseAlbumHighActivity.class);
    intent.putExtra(LIVE_CODE, liveCode);
    context.startActivity(intent);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_activity_course_album_back) {
      finish();

    } else if (v.getId() == R.id.tv_activity_course_album_sign) {
      // Refuses to sign or cancel while the loaded album has no live code, showing a toast instead
      // of calling the presenter.
      if (TextUtils.isEmpty(courseInfo.getLiveCode())) {
        shortToast("专题信息有误");
        return;
      }
      //点击取消报名
      if (signBtnStatus == 1) {
        // Cancelling asks for confirmation first; the loading dialog and cancel request start only
        // on the positive button, and onCancelSignSuccess or onCancelSignFail dismisses it.
        new MaterialDialog.Builder(mContext)
            .content("确定要取消报名吗？")
            .positiveText("确定")
            .negativeText("取消")
            .positiveColor(getResources().getColor(R.color.studentres_color_high))
            .negativeColor(getResources().getColor(R.color.studentres_color_high))
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                showLoadingDialog();
                liveCoursePresenter.cancelCourseLive(courseInfo.getLiveCode());
              }
            })
            .show();

      } else if (signBtnStatus == 0) {
        // Signing up needs no confirmation; onSignSuccess or onSignFail ends the loading dialog.
        showLoadingDialog();
        liveCoursePresenter.signCourseLive(courseInfo.getLiveCode());
      }
    }
  }

  @Override
  public void onGetLiveAlbumInfoFail(String msg) {
    // Only stops the refresh spinner, so whatever header and button state were shown before stay
    // on screen.
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean data) {
    swipeRefreshLayout.setRefreshing(false);
    if (data != null) {
      courseInfo = data;
      // The title is replaced only when non-empty, so a later load without a name keeps the
      // previous title.
      if (!TextUtils.isEmpty(courseInfo.getLiveName())) {
        tvAlbumTitle.setText(courseInfo.getLiveName());
      }
      String grade = data.getGradeName();
      String subject = data.getSubjectName();
      grade = TextUtils.isEmpty(grade) ? "" : grade;
      subject = TextUtils.isEmpty(subject) ? "" : subject;
      // Grade and subject are joined with no separator, and a missing part becomes empty, so an
      // album with only a grade shows just the grade.
      String year = grade + subject;
      tvApplyRange.setText(year);

      tvTotalCount.setText(String.format(Locale.CHINA, "共%d课", data.getTotalNum()));
      int playCount = data.getTotalPlayNum();
      // From 10000 plays the count is shown in units of ten thousand with at most one decimal:
      // 12345 becomes 1.2345, formatted by "#.#" as 1.2, and 10000 becomes 1 with no decimal;
      // below 10000 the raw number is shown.
      if (playCount >= 10000) {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        String pn = decimalFormat.format(playCount / 10000f);
        tvViewCount.setText(String.format(Locale.CHINA, "%s万观看", pn));
      } else {
        tvViewCount.setText(String.format(Locale.CHINA, "%d观看", playCount));
      }
      //设置报名按钮样式
      setSignBtnStatus();

      // The cover path is turned into a full URL through HandleUrlUtils and loaded center-cropped
      // with rounded corners, using the same loading drawable as placeholder and on error.
      String signUrl = HandleUrlUtils.getHeadUrl(this, data.getCoverPath());
      new BztImageLoader.Builder(mContext)
          .placeHolder(R.drawable.common_img_loading_1)
          .error(R.drawable.common_img_loading_1)
          .centerCrop()
          .bitmapTransform(new GlideRoundTransform(mContext, 6))
          .into(ivLiveCover)
          .build()
          .load(signUrl);
    }
  }

  @Override
  public void onSignSuccess() {
    // Keeps the loading dialog up for another second before the toast, the info reload and the
    // refresh event; a Handler created here posts to the main thread, so the views can be touched
    // in the runnable.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        dismissLoadingDialog();
        shortToast("报名成功");
        liveCoursePresenter.getLiveCourseInfo(liveCode);
        EventBus.getDefault().post(new LiveAlbumRefreshEvent());
      }
    }, 1000);

  }

  @Override
  public void onSignFail(String msg) {
    // Failure only closes the loading dialog and shows the server message if there is one; the
    // button state is left unchanged.
    dismissLoadingDialog();
    if (!TextUtils.isEmpty(msg)) {
      shortToast(msg);
    }
  }

  @Override
  public void onCancelSignSuccess() {
    // Unlike signing, the dialog closes and the toast shows at once; only the info reload waits
    // 500 ms, while the refresh event is posted immediately.
    dismissLoadingDialog();
    shortToast("取消报名成功");
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        liveCoursePresenter.getLiveCourseInfo(liveCode);
      }
    }, 500);
    EventBus.getDefault().post(new LiveAlbumRefreshEvent());
  }

  @Override
  public void onCancelSignFail(String msg) {
    // Same handling as onSignFail: close the dialog, then show any non-empty message.
    dismissLoadingDialog();
    if (!TextUtils.isEmpty(msg)) {
      shortToast(msg);
    }
  }

  /**
   * Required by the implemented view interfaces; this screen does nothing with current-live
   * results or failures.
   */
  @Override
  public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail currentLiveInfo) {
  }

  @Override
  public void onGetCurrentLiveInfoFail(String msg) {
  }
}
