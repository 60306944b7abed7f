/*
 * Lets the user search live albums by keyword, switching between a saved search-history list and a
 * paged result list on the same screen. onCreate binds the views, initView builds both adapters
 * and loads the stored history, and initEvent wires the listeners. A keyboard search, a tap on a
 * history entry and a load-more scroll all go through getList, which asks the presenter for one
 * page. The presenter answers through onGetLiveAlbumList or onLoadMoreFail. pageNo and keyWord are
 * shared by these paths, and each change to the history is written back through PreferencesUtils.
 */
package com.pribetia.livecenter.view.activity.high;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveSearchHistoryAdapter;
import com.pribetia.livecenter.adapter.high.LiveAlbumHighAdapter;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveSearchView;
import com.pribetia.livecenter.network.presenter.LiveSearchPresenter;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchHighActivity extends BaseActivity implements ILiveSearchView, View.OnClickListener {

    /**
     * Albums requested per page by getList. With a server total of 45, the pages bring 20, 20 and
     * 5 rows.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.rcv_search_history)
    RecyclerView rcvSearchHistory;
    @BindView(R.id.rcv_search_result)
    RecyclerView rcvSearchResult;
    @BindView(R.id.rl_res_search_clear_keyword)
    RelativeLayout rlResSearchClearKeyword;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    //搜索历史列表
    private List<String> historyList;
    //请求结果列表
    private List<LiveAlbumEntity.LiveAlbumInfoEntity> resultList;
    //搜索历史 adapter
    private LiveSearchHistoryAdapter historyAdapter;
    //搜索结果adapter
    private LiveAlbumHighAdapter resultAdapter;
    //网络请求 presenter
    private LiveSearchPresenter presenter;
    //页码
    private int pageNo;
    //搜索关键字
    private String keyWord;
    //搜索历史 footer view
    private View historyFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_search_high);
        // Must run after setContentView so the bound fields find their views, because initView and
        // initEvent use these fields.
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTop);
        setStatusBarFontIconDark(true);
        initView();
        initEvent();
    }


    /**
     * 初始化布局
     */
    private void initView() {
        // A fresh search starts from page 1, and getList resets this again for every request that
        // is not a load-more.
        pageNo = 1;
        //设置键盘自动隐藏
        setKeyboardAutoHide(true);
        //初始化网络请求presenter
        historyFooterView = LayoutInflater.from(mContext).inflate(R.layout.live_footer_serach, null);
        // The activity is passed as both context and view callback, so results arrive in
        // onGetLiveAlbumList and onLoadMoreFail.
        presenter = new LiveSearchPresenter(this, this);
        historyList = new ArrayList<>();
        resultList = new ArrayList<>();
        resultAdapter = new LiveAlbumHighAdapter(resultList, true);
        resultAdapter.bindToRecyclerView(rcvSearchResult);

        //添加emptyView
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null);
        TextView tvEmptyView = (TextView) emptyView.findViewById(R.id.tv_empty_info);
        tvEmptyView.setText("没有符合条件的直播");
        ImageView ivEmptyView = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
        ivEmptyView.setImageResource(R.drawable.studentres_nolive_img);
        resultAdapter.setEmptyView(emptyView);
        // TopItemDecoration is given its spacing in pixels: 16dp converted for this screen's
        // density.
        rcvSearchResult.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(this, 16)));
        rcvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchResult.setAdapter(resultAdapter);

        historyAdapter = new LiveSearchHistoryAdapter(historyList);
        historyAdapter.bindToRecyclerView(rcvSearchHistory);
        historyAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));
        // This footer is the clear-all control for the history; its click listener is set in
        // initEvent.
        historyAdapter.setFooterView(historyFooterView);
        rcvSearchHistory.setAdapter(historyAdapter);
        rcvSearchHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchHistory.addItemDecoration(new MyDividerItemDecoration(mContext, 0));
        //获取搜索历史数据
        historyList.addAll(PreferencesUtils.getLiveSearchHistoryList(mContext));
        // The stored history fills historyList, the list the adapter was built on, and then the
        // adapter is told to redraw. Searches append to the end, so the newest entries sit last.
        historyAdapter.notifyDataSetChanged();

    }

    /**
     * 事件初始化
     */
    private void initEvent() {
        rlResSearchClearKeyword.setOnClickListener(this);
        tvSearchCancel.setOnClickListener(this);
        //加载更多
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is advanced before the request, and onLoadMoreFail steps it back. If page
                // 3 fails, pageNo returns to 2, and the next scroll asks for 3 again.
                pageNo++;
                getList(true);
            }
        }, rcvSearchResult);

        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keyWord is only updated for non-empty text, and getList trims it before sending.
                if (s.length() > 0) {
                    keyWord = s.toString();
                    rlResSearchClearKeyword.setVisibility(View.VISIBLE);
                } else {
                    // An empty field shows the history list and hides the result list.
                    rlResSearchClearKeyword.setVisibility(View.GONE);
                    rcvSearchHistory.setVisibility(View.VISIBLE);
                    rcvSearchResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action does work, but every action returns true, so
                // it is reported as consumed either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    String keyword = etSearchKeyword.getText().toString().trim();
                    // A blank or all-space entry shows a toast and sends no request.
                    if (TextUtils.isEmpty(keyword)) {
                        shortToast("请输入内容");
                        return true;
                    } else {

                        hideSoftInput(v.getWindowToken());
                        // getList reads the keyWord field set by onTextChanged, not the local
                        // trimmed copy, and trims it itself.
                        getList(false);
                        // A repeated keyword is moved to the end instead of being stored twice.
                        // For example, history [a, b, c] searched for a becomes [b, c, a].
                        if (historyList.contains(keyword)) {
                            historyList.remove(keyword);
                            historyList.add(keyword);
                        } else {
                            historyList.add(keyword);
                        }
                        rcvSearchHistory.setVisibility(View.GONE);
                        rcvSearchResult.setVisibility(View.VISIBLE);
                        // The whole list is written back after each search, through the same call
                        // the delete handlers use.
                        PreferencesUtils.putLiveSearchHistoryList(LiveSearchHighActivity.this, historyList);
                    }
                }
                return true;
            }
        });
        //删除搜索历史
        historyFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties historyList, redraws the history adapter and saves the empty
                // list.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                PreferencesUtils.putLiveSearchHistoryList(LiveSearchHighActivity.this, historyList);
            }
        });

        //搜索历史点击事件
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rcvSearchHistory.setVisibility(View.GONE);
                rcvSearchResult.setVisibility(View.VISIBLE);
                // The tapped entry becomes keyWord. Setting the field text also fires
                // onTextChanged, which stores the same value.
                keyWord = adapter.getItem(position).toString();
                etSearchKeyword.setText(keyWord);
                hideSoftInput(etSearchKeyword.getWindowToken());
                // Unlike the keyboard search, a tap on a history entry neither reorders nor saves
                // the history list.
                getList(false);
            }
        });

        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_search_remove) {
                    // position indexes historyList directly. That works because the history
                    // adapter has only a footer, which comes after the last entry, and no header.
                    historyList.remove(position);
                    historyAdapter.notifyDataSetChanged();
                    PreferencesUtils.putLiveSearchHistoryList(LiveSearchHighActivity.this, historyList);
                }
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveAlbumEntity.LiveAlbumInfoEntity albumEntity = (LiveAlbumEntity.LiveAlbumInfoEntity) adapter.getItem(position);
                // A missing item and a missing live code each stop with a toast. Only a non-null
                // code opens LiveCourseAlbumHighActivity.
                if (albumEntity == null) {
                    shortToast("课程为空");
                    return;
                } else {
                    if (albumEntity.getLiveCode() == null) {
                        shortToast("课程编码为空");
                    } else {
                        LiveCourseAlbumHighActivity.start(LiveSearchHighActivity.this, albumEntity.getLiveCode());
                    }
                }
            }
        });
    }

    /**
     * Opens this screen with no extras, so it starts with an empty field and the stored history.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LiveSearchHighActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 开始网络请求
     *
     * @param isLoadMore
     */
    private void getList(boolean isLoadMore) {
        // Refuses a null, empty or all-space keyword with a toast before any request is made.
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(keyWord.trim())) {
            shortToast("请输入内容");
            return;
        }
        // A fresh search restarts at page 1, while load-more keeps the pageNo its listener already
        // advanced.
        if (!isLoadMore) {
            pageNo = 1;
        }
        presenter.getLiveAlbumList(isLoadMore, keyWord.trim(), pageNo, PAGE_SIZE);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_res_search_clear_keyword) {
            // Emptying the text triggers onTextChanged, which hides the clear button and the
            // results and shows the history.
            etSearchKeyword.setText("");
        } else if (view.getId() == R.id.tv_search_cancel) {
            finish();
        }
    }

    @Override
    public void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity albumEntity) {
        // A null response empties the results so the empty view shows.
        if (albumEntity != null) {
            if (isLoadMore) {
                // Load-more stops once the list already holds at least the server total. With a
                // total of 45, after 20, 20 and 5 rows the next call sees 45 >= 45, ends loading
                // and drops that page's data.
                if (resultList.size() >= albumEntity.getPage().getTotal()) {
                    resultAdapter.loadMoreEnd(false);
                    return;
                } else {
                    resultList.addAll(albumEntity.getData());
                    resultAdapter.loadMoreComplete();
                }
            } else {
                // A fresh search replaces the results instead of appending to them.
                resultList.clear();
                resultList.addAll(albumEntity.getData());
            }
        } else {
            resultList.clear();
        }
        resultAdapter.notifyDataSetChanged();
        // Runs after every update, including a reset to empty, so load-more is switched off when
        // the rows do not fill the list's height.
        resultAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetLiveAlbumListFail() {

    }

    @Override
    public void onLoadMoreFail() {
        netErrorToast();
        // The failed page is requested again on retry.
        pageNo--;
        // Puts the adapter's load-more footer into its failed state; the next load-more runs the
        // listener again, which re-advances pageNo.
        resultAdapter.loadMoreFail();
    }
}
