/*
 * Hosts the live-centre screen: a five-tab title strip above a ViewPager of child fragments, plus
 * a floating activity icon configured from a server response. onCreateView inflates and binds
 * once, then builds the title navigator, the pages and the search click handler in that order.
 * ViewPagerHelper links the strip and the pager so either one moves the other. initView also asks
 * ActionPresenter for the action list, and the presenter reports back through
 * requestActionSuccess, which may open questionnaire dialogs and set up the icon. The icon's code
 * and URL fields and its looping animator are shared between that callback, the icon's click
 * handler and onDestroy.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.interface4view.IActionLogView;
import com.pribetia.livecenter.network.interface4view.IActionView;
import com.pribetia.livecenter.network.presenter.ActionPresenter;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.LiveActivityDetailActivity;
import com.pribetia.livecenter.view.activity.NoteDetailActivity;
import com.pribetia.livecenter.view.activity.high.LiveSearchHighActivity;
import com.pribetia.livecenter.view.dialog.ActivityDialog;
import com.pribetia.livecenter.view.dialog.QuestionDialog;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.widgets.MyTitleHighView;
import com.pribetia.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import skin.support.content.res.SkinCompatResources;

/**
 * Desc:直播中心页面
 */
public class LiveCenterHighFragment extends BaseFragment implements IActionView, IActionLogView {
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.mi_magic_indicator)
    MagicIndicator miMagicIndicator;
    @BindView(R.id.vp_live_center)
    ViewPager vpLiveCenter;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.iv_live_search)
    ImageView ivLiveSearch;
    /**
     * Tab titles, in the same order as fragmentList; the navigator adapter reads them by index, so
     * both lists must keep the same length and order.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private LiveCenterPageAdapter pageAdapter;
    private ActionPresenter actionPresenter;
    private View rootView;
    /**
     * Set from the last type-20 item and null until then; a null code makes an icon tap skip
     * logging.
     */
    private String activityCode;//活动code
    private String activityUrl;//活动url
    private boolean shouldShowQuestionDialog;
    /**
     * Endless translation animator of the activity icon, kept so it can be cancelled when it is
     * replaced and in onDestroy.
     */
    private ObjectAnimator translateAnimator;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The retained view is reused when the fragment's view is recreated, so binding, tabs,
        // pages and the action request run once per fragment instance; without this check both
        // lists would gain a second set of five entries.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_fragment_live_center_high, null);
        ButterKnife.bind(this, rootView);
        initIndicator();
        initView();
        initEvent();
        return rootView;
    }

    private void initEvent() {
        ivLiveSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveSearchHighActivity.start(getActivity());
            }
        });
    }

    private void initIndicator() {
        mTitleDataList.add("我的直播");
        mTitleDataList.add("市级直播");
        mTitleDataList.add("区级直播");
        mTitleDataList.add("定向直播");
        mTitleDataList.add("校级直播");
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);//设置滚动缩放中心点
        commonNavigator.setAdjustMode(false);//设置自适应模式 不使用
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles are created per index on demand; a tap jumps straight to the matching
                // page without a scroll animation, and the pager then moves the indicator through
                // ViewPagerHelper.
                SimplePagerTitleView simplePagerTitleView = new MyTitleHighView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setNormalColor(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_text_2));
                simplePagerTitleView.setSelectedColor(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_text_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpLiveCenter.setCurrentItem(index,false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 32dp width set below instead of the
                // title's width; all sizes are converted from dp so they scale with screen
                // density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_main));
                //起始插值器
                indicator.setStartInterpolator(new AccelerateInterpolator());
                //结束插值器
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        miMagicIndicator.setNavigator(commonNavigator);
    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(getActivity(), miMagicIndicator);
        // Page order must match mTitleDataList: index 0 is MyLiveHighFragment and indexes 1 to 4
        // are each a LiveFamousAndSchoolHighFragment built with its own integer argument.
        fragmentList.add(MyLiveHighFragment.newInstance());
        fragmentList.add(LiveFamousAndSchoolHighFragment.newInstance(40));
        fragmentList.add(LiveFamousAndSchoolHighFragment.newInstance(30));
        fragmentList.add(LiveFamousAndSchoolHighFragment.newInstance(25));
        fragmentList.add(LiveFamousAndSchoolHighFragment.newInstance(20));
        pageAdapter = new LiveCenterPageAdapter(getChildFragmentManager(), fragmentList);
        vpLiveCenter.setAdapter(pageAdapter);
        // A limit of 10 exceeds the five pages, so every page stays alive and none is rebuilt when
        // the user switches tabs.
        vpLiveCenter.setOffscreenPageLimit(10);
        // Bound here, after the navigator exists and the adapter is set, so strip selection and
        // pager position stay in step.
        ViewPagerHelper.bind(miMagicIndicator, vpLiveCenter);
        actionPresenter = new ActionPresenter(mContext, this, this);
        // The result arrives through this fragment's requestActionSuccess or requestActionFailed.
        actionPresenter.getActionList();
    }

    private void initQuestionDialog(QuestionAndActivityBean.QuestionAndActivityDetail questionType) {
        QuestionDialog dialog = new QuestionDialog(getActivity(), questionType, questionType.getTitle(), questionType.getContent());
        dialog.show();
    }

    private void initActivityDialog(int activityType) {
        ActivityDialog dialog = new ActivityDialog(getActivity(),activityType);
        dialog.show();
    }

    private void initActivityView(final int activityType) {
        initAction();
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveActivityDetailActivity.start(mContext, activityType);
            }
        });

    }

    /**
     * Shows the icon and sets its click handler. Each call replaces the previous endless animator
     * on the same view.
     */
    private void initAction() {
        ivActivity.setVisibility(View.VISIBLE);
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        // Offsets are in pixels: with the linear interpolator the icon reaches 70px to the right
        // at 2.5s and returns to 0 at 5s, then repeats without end.
        translateAnimator = ObjectAnimator.ofFloat(ivActivity, "translationX", 0, 70, 0).setDuration(5000);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translateAnimator.start();

        // Replaces any earlier click listener on the icon, so the current code and URL fields
        // decide what a tap does.
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging and opening are independent: a null code only skips the log, and a null
                // URL only skips opening the page.
                if (activityCode != null){
                    actionPresenter.submitActionLog(activityCode,String.valueOf(20), 30, "", String.valueOf(Build.VERSION.SDK_INT), "1.0", Build.MANUFACTURER, Build.MODEL);
                }
                if (activityUrl != null){
                    // Example: with activityUrl A, session S and user code U, the page opened is
                    // A?_sessionid4pad_=S&userCode=U.
                    String openUrl = String.format("%s?_sessionid4pad_=%s&userCode=%s", activityUrl, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType), PreferencesUtils.getUserCode(mContext));
                    NoteDetailActivity.start(mContext, openUrl, Constants.defaultServerType);
                }
            }
        });
    }

    /**
     * The arguments Bundle is empty; this class reads nothing from it.
     */
    public static LiveCenterHighFragment newInstance() {
        Bundle args = new Bundle();
        LiveCenterHighFragment fragment = new LiveCenterHighFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestActionFailed(int status) {

    }

    @Override
    public void requestActionSuccess(QuestionAndActivityBean questionAndActivity) {
        // Null or empty data leaves the screen unchanged; each item is checked against both types
        // separately.
        if (questionAndActivity.getData() != null && questionAndActivity.getData().size() > 0){
            for (QuestionAndActivityBean.QuestionAndActivityDetail questionType : questionAndActivity.getData()){
                if (questionType.getActivityType() == 10){//问卷
                    // Every type-10 item opens its own dialog, so two such items show two dialogs.
                    initQuestionDialog(questionType);
                    shouldShowQuestionDialog = true;
                }
                if (questionType.getActivityType() == 20){//滚动图片
                    ivActivity.setVisibility(View.VISIBLE);
                    // The loading drawable is shown while the image is fetched and also on error;
                    // the thumbnail path goes through HandleUrlUtils.getHeadUrl before loading.
                    new BztImageLoader.Builder(mContext).into(ivActivity)
                            .error(R.drawable.common_img_loading_1)
                            .placeHolder(R.drawable.common_img_loading_1)
                            .build()
                            .load(HandleUrlUtils.getHeadUrl(mContext,questionType.getThumbnail()));
                    // Later type-20 items overwrite these fields and restart the animation, so the
                    // last such item in the list decides the log code and the page a tap opens.
                    activityCode = questionType.getActivityCode();
                    activityUrl = questionType.getAppActivityURL();
                    initAction();
                }
                questionType.getActivityType();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the infinitely repeating animator so it does not keep running against
        // the icon after the fragment is destroyed; setting null lets a later initAction start
        // fresh.
        if (translateAnimator != null) {
            translateAnimator.cancel();
            translateAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public void actionLogSubmitSuccess() {

    }

    @Override
    public void actionLogSubmitFailed(int status) {

    }
}
