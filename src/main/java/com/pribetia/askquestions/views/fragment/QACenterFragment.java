/*
 * Shows a three-tab question-and-answer screen: a ViewPager of child fragments linked to a
 * TabLayout, plus search, answer-history and filter buttons and a draggable ask button.
 * onCreateView inflates and binds the layout once, then initView builds the presenter and pages,
 * and initFilter asks that presenter for filter options. When the options arrive, one filter
 * dialog per tab is created. Dismissing a dialog posts its filter configuration on the default
 * EventBus, tagged with that tab's type code. The filter button opens the dialog for the selected
 * tab, or shows a wait message while the dialogs are still null.
 */
package com.pribetia.askquestions.views.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.QAIndexPageAdapter;
import com.pribetia.askquestions.common.utils.DragViewUtil;
import com.pribetia.askquestions.entity.bean.QAFilterEntity;
import com.pribetia.askquestions.entity.bean.ViewPagerFragmentBean;
import com.pribetia.askquestions.entity.event.QAFilterChangeBus;
import com.pribetia.askquestions.presenter.QACenterNewPresenter;
import com.pribetia.askquestions.views.activity.QAMyAnswerHistoryActivity;
import com.pribetia.askquestions.views.dialog.QAClassFilterDialog;
import com.pribetia.askquestions.views.dialog.QAFilterDialog;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QACenterFragment extends BaseFragment {


    @BindView(R.id.iv_qa_search)
    ImageView ivQaSearch;
    @BindView(R.id.iv_my_qa_history)
    ImageView ivMyQaHistory;
    @BindView(R.id.tl_qa_index)
    TabLayout tlQaIndex;
    @BindView(R.id.tv_qa_index_filter)
    TextView tvQaIndexFilter;
    @BindView(R.id.vp_qa_index)
    ViewPager vpQaIndex;

    /**
     * Cached inflated layout, kept across onCreateView calls so the bindings, pages and presenter
     * are built only once per fragment instance.
     */
    private View rootView;

    private QAIndexPageAdapter pageAdapter;
    /**
     * The order of pages in this list fixes the tab positions 0, 1 and 2 that onViewClicked
     * switches on.
     */
    private List<ViewPagerFragmentBean> fragmentBeanList;

    /**
     * All three filter dialogs stay null until the presenter's filter callback runs in initFilter,
     * so every use must check for null first.
     */
    private QAFilterDialog myQAFilterDialog;
    private QAClassFilterDialog myClassFilterDialog;
    private QAFilterDialog bestFilterDialog;

    private QACenterNewPresenter presenter;
    @BindView(R.id.btn_ask_question)
    ImageButton btnAskQuestion;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment's view is destroyed and created again, the same view is returned
        // without rebinding, rebuilding the pages or reloading filters.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.asks_fragment_qa_index, null);
        ButterKnife.bind(this, rootView);
        // initView must run before initFilter because it creates the presenter that initFilter
        // calls; reversing them would dereference a null presenter.
        initView();
        initFilter();
        initEvent();
        return rootView;
    }


    private void initFilter() {
        // The section code saved in preferences selects which filter options the presenter
        // fetches, and the dialogs exist only once this callback has run.
        presenter.getFilter(PreferencesUtils.getSectionCode(mContext), new QACenterNewPresenter.onGetFilterListListener() {
            @Override
            public void onGetList(Map<String, List<QAFilterEntity>> queryMap) {
                // Type code 1 tags filter events from the first tab; the class and best dialogs
                // use 2 and 3, the same values passed to their fragments in initView.
                myQAFilterDialog = new QAFilterDialog(mContext, queryMap, 1);
                myQAFilterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new QAFilterChangeBus(myQAFilterDialog.getFilterConfig(), 1));

                    }
                });

                // Unlike the other two dialogs, this one is built without the fetched option map.
                myClassFilterDialog = new QAClassFilterDialog(mContext);
                myClassFilterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new QAFilterChangeBus(myClassFilterDialog.getFilterConfig(), 2));
                    }
                });

                bestFilterDialog = new QAFilterDialog(mContext, queryMap, 3);
                bestFilterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new QAFilterChangeBus(bestFilterDialog.getFilterConfig(), 3));
                    }
                });
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Posting defers the drag setup until after layout, when getBottom returns the button's
        // placed position rather than 0.
        btnAskQuestion.post(new Runnable() {
            @Override
            public void run() {
                int bottom = btnAskQuestion.getBottom();
                DragViewUtil.drag(btnAskQuestion, 0L, 0, bottom);
            }
        });
        presenter = new QACenterNewPresenter(mContext, this);
        fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new ViewPagerFragmentBean(QAMyQuesFragment.newInstance(), "我的提问"));
        //班级问题的type是2
        fragmentBeanList.add(new ViewPagerFragmentBean(QAClassFragment.newInstance(2), "班级问答"));
        fragmentBeanList.add(new ViewPagerFragmentBean(QABestQuesFragment.newInstance(3), "精品问答"));
        pageAdapter = new QAIndexPageAdapter(getChildFragmentManager(), fragmentBeanList);
        vpQaIndex.setAdapter(pageAdapter);
        tlQaIndex.setupWithViewPager(vpQaIndex);
    }

    private void initEvent() {
    }

    @OnClick({R.id.iv_qa_search, R.id.iv_my_qa_history, R.id.tv_qa_index_filter, R.id.btn_ask_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qa_search:
                //跳转的是搜索界面
                Bundle bundle = new Bundle();
                // The search screen is opened through an implicit intent action and is told which
                // item layout to render, with a live_type of 2.
                bundle.putInt("item_layout", R.layout.asks_item_qa);
                bundle.putInt("live_type", 2);
                Intent intent = new Intent("com.pribetia.action.szstudentphone.OPEN_SEARCH");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_my_qa_history:
                QAMyAnswerHistoryActivity.start(mContext);
                break;
            case R.id.tv_qa_index_filter:
                // The tab index follows fragmentBeanList order; any other position matches no case
                // and does nothing.
                switch (tlQaIndex.getSelectedTabPosition()) {
                    case 0:
                        if (myQAFilterDialog == null) {
                            // The filter options are still loading, so the user gets a try-again
                            // toast instead of the null dialog being shown.
                            shortToast("页面初始化中，请稍后再试");
                            break;
                        }
                        myQAFilterDialog.show();
                        break;
                    case 1:
                        if (myClassFilterDialog == null) {
                            shortToast("页面初始化中，请稍后再试");
                            break;
                        }
                        myClassFilterDialog.show();
                        break;
                    case 2:
                        if (bestFilterDialog == null) {
                            shortToast("页面初始化中，请稍后再试");
                            break;
                        }
                        bestFilterDialog.show();
                        break;
                }
                break;
            case R.id.btn_ask_question:
                break;
        }
    }


    /**
     * The arguments bundle is empty; no state is passed to the fragment.
     */
    public static QACenterFragment newInstance() {
        Bundle args = new Bundle();
        QACenterFragment fragment = new QACenterFragment();

        fragment.setArguments(args);
        return fragment;
    }
}
