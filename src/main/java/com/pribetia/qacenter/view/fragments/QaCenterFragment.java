/*
 * Shows a tabbed question-and-answer screen: a ViewPager with five child fragments, a scrolling
 * tab strip bound to it, a search icon in the title bar and a draggable ask button. onCreateView
 * inflates and binds the layout once and caches the root. It then runs initView to build the pages
 * and the navigator, and initEvent to wire the clicks. The fragment is registered on the default
 * EventBus from onCreate to onDestroy, and each ViewPagerDisallowEvent received in that span stops
 * the pager from intercepting touches. The titles in mDataList must match the fragments in list in
 * count and order, since tapping tab i shows page i.
 */
package com.pribetia.qacenter.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.common.utils.DragViewUtil;
import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.R2;
import com.pribetia.qacenter.common.event.ViewPagerDisallowEvent;
import com.pribetia.qacenter.view.activitys.AskQuestionActivity;
import com.pribetia.qacenter.view.activitys.QaSearchActivity;
import com.pribetia.widgets.ResourceIndexPageAdapter;
import com.pribetia.widgets.MyTitleHighView;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class QaCenterFragment extends BaseFragment {
    @BindView(R2.id.magic_indicator_qa_type)
    MagicIndicator magicIndicatorQaType;
    @BindView(R2.id.layout_title)
    BztTitleBar layoutTitle;
    @BindView(R2.id.vp_qa_pager)
    ViewPager vpQaPager;
    private View rootView;
    private ResourceIndexPageAdapter mCommonPageAdapter;
    @BindView(R2.id.ll_title_placeholder)
    LinearLayout llTitlePlaceholder;
    @BindView(R2.id.btn_edit_ask)
    ImageButton btnEditAsk;
    /**
     * Order matches the pages added in initView; tab index i selects page i, so both must change
     * together.
     */
    private String[] mTitles = {"我的提问", "我的回答", "班级问答", "市级问答", "精品问答"};
    /**
     * Arrays.asList gives a fixed-size list backed by mTitles, so titles cannot be added or
     * removed through it.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the cached root when the view is requested again. Without this, initView would
        // append five more fragments to list and rebuild the adapter and navigator.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.qa_fragment_center, null);
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }

    /**
     * Pages in tab order. initView fills it once, and the pager adapter reads it.
     */
    private List<Fragment> list = new ArrayList<>();

    /**
     * The fragment takes an empty argument Bundle; nothing is read from it here.
     */
    public static QaCenterFragment newInstance() {
        QaCenterFragment newFragment = new QaCenterFragment();
        Bundle bun = new Bundle();
        newFragment.setArguments(bun);
        return newFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Events can arrive while no view is bound, which
        // is why onDisallowEvent checks vpQaPager for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs this on the UI thread, which it needs because it touches a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisallowEvent(ViewPagerDisallowEvent viewPagerDisallowEvent) {
        // vpQaPager is null before binding and after the binding's unbind() clears it.
        if (null != vpQaPager) {
            // The flag applies to the pager and propagates to its parents, so none of them
            // intercept the current touch gesture.
            vpQaPager.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void initView() {
        list.add(MyAskFragment.newInstance());
        list.add(MyAnswerFragment.newInstance());
        list.add(ClassQaFragment.newInstance());
        list.add(CityQaFragment.newInstance());
        list.add(BoutinQaFragment.newInstance());
        // The child fragment manager is used because the pages live inside this fragment.
        mCommonPageAdapter = new ResourceIndexPageAdapter(getChildFragmentManager(), list);
        vpQaPager.setAdapter(mCommonPageAdapter);
        //初始化magicIndicatorQaType导航
        initNavigator();
        //拖动操作View
        btnEditAsk.post(new Runnable() {
            @Override
            public void run() {
                // Runs from post(), after layout, so getBottom() is the button's laid-out bottom
                // edge in its parent rather than 0.
                int height = btnEditAsk.getBottom();
                DragViewUtil.drag(btnEditAsk, 0, 0, height);
            }
        });


    }

    private void initEvent() {
        layoutTitle.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right icon opens the search screen.
                QaSearchActivity.startActivity(getActivity());
            }
        });
        btnEditAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button opens the screen for asking a question.
                AskQuestionActivity.start(getActivity());
            }
        });
    }
    /**
     * 初始化导航栏功能
     */
    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own widths and the strip scrolls; the pivot sets
        // where the selected title is scrolled to across the strip.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MyTitleHighView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                // Colours come from SkinCompatResources, so they follow the current skin.
                simplePagerTitleView.setNormalColor(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_text_3));
                simplePagerTitleView.setSelectedColor(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_text_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches pages without the smooth-scroll animation.
                        vpQaPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The later setMode(MODE_EXACTLY) replaces this one, so the line is drawn at the
                // fixed 32 dp width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_main));
                // The line's start edge accelerates and its end edge decelerates (factor 2.0) as
                // it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicatorQaType.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection changes to the indicator so the tab strip
        // follows swipes.
        ViewPagerHelper.bind(magicIndicatorQaType, vpQaPager);
    }
}
