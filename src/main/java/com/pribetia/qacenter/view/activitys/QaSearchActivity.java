/*
 * Search screen for questions: the user types a keyword, and results come back page by page from
 * QaSearchPresenter into a list with load-more. Past keywords are kept in preferences and shown as
 * tags when the box is empty. A tap on a tag, the keyboard search action, or a refresh event from
 * EventBus all go through onRefreshData, which sets the page number in mPageNo. The presenter
 * answers through onGetQaSearchSuc or onGetQaSearchFail. Delete events remove the matching result
 * row, and tapping a row opens its detail screen.
 */
package com.pribetia.qacenter.view.activitys;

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
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.pribetia.utils.StatusBarUtil;
import com.pribetia.common.BottomItemDecoration;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.adapter.CommonQuestionAdapter;
import com.pribetia.qacenter.base.BaseActivity;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.common.event.QAChangeEvent;
import com.pribetia.qacenter.entity.CommonQaListEntity;
import com.pribetia.qacenter.entity.QaFullSearchResEntity;
import com.pribetia.qacenter.netBiz.iCall.IQaSearchView;
import com.pribetia.qacenter.netBiz.presenter.QaSearchPresenter;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */
public class QaSearchActivity extends BaseActivity implements IQaSearchView {

    /**
     * Number of results asked for per page; it is also the page size the presenter is given on
     * every call.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.rl_res_search_clear_keyword)
    RelativeLayout rlResSearchClearKeyword;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.tag_search_history)
    TagContainerLayout tagSearchHistory;
    @BindView(R.id.rcv_search_result)
    RecyclerView rcvSearchResult;
    @BindView(R.id.iv_clear_history)
    ImageView ivClearHistory;
    @BindView(R.id.rl_clear_history)
    RelativeLayout rlClearHistory;
    private QaSearchPresenter mQaSearchPresenter;
    private String keyWord;
    /**
     * 1-based page of the last request. Load-more increments it before the call, and a failed
     * load-more rolls it back.
     */
    private int mPageNo = 1;

    /**
     * Search keywords in order of use, most recent last; written to preferences after each search
     * and after clearing.
     */
    private List<String> historyList;
    private CommonQuestionAdapter mCommonQuestionAdapter;
    /**
     * Backing list shared with mCommonQuestionAdapter, so changes to it must be followed by an
     * adapter notify.
     */
    private List<CommonQaListEntity.DataBean> resultList;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, QaSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_activity_qa_search);
        // Views must be bound before the status-bar padding below, which reads llTop.
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTop);
        setStatusBarFontIconDark(true);
        // Registered here and unregistered in onDestroy, so handleEvent only receives events while
        // the activity exists.
        EventBus.getDefault().register(this);
        initView();
        initPresenter();
        initEvent();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        setKeyboardAutoHide(true);
        historyList = new ArrayList<>();
        resultList = new ArrayList<>();
        // The adapter is built on resultList itself, so later clear/addAll calls on resultList
        // change what the adapter shows.
        mCommonQuestionAdapter = new CommonQuestionAdapter(resultList);
        mCommonQuestionAdapter.bindToRecyclerView(rcvSearchResult);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.qa_commom_empty_center_view, null);
        mCommonQuestionAdapter.setEmptyView(emptyView);
        rcvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchResult.addItemDecoration(new BottomItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_space_important1)));
        rcvSearchResult.setAdapter(mCommonQuestionAdapter);

        //历史搜索
        historyList.clear();
        historyList.addAll(PreferencesUtils.getQASearchHistoryList(this));
        // With no stored history, the clear-history row is hidden from the start.
        if (historyList == null || historyList.size() == 0) {
            rlClearHistory.setVisibility(View.GONE);
        }
        tagSearchHistory.setTags(historyList);
    }

    private void initPresenter() {
        if (mQaSearchPresenter == null) {
            mQaSearchPresenter = new QaSearchPresenter(this, this, QAConstants.defaultServerType);
        }
    }

    private void initEvent() {
        // Scrolling to the end asks for the next page for the current keyWord.
        mCommonQuestionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onRefreshData(true);
            }
        }, rcvSearchResult);

        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // keyWord is only set while the box has text. Emptying the box switches back to
                // the history tags instead of clearing keyWord.
                if (charSequence.length() > 0) {
                    keyWord = charSequence.toString();
                    rlResSearchClearKeyword.setVisibility(View.VISIBLE);
                } else {
                    rlResSearchClearKeyword.setVisibility(View.GONE);
                    rcvSearchResult.setVisibility(View.GONE);
                    tagSearchHistory.removeAllTags();
                    // Tags are reset from historyList so searches added since the last display
                    // appear; the clear row is shown only when there is history.
                    tagSearchHistory.setTags(historyList);
                    tagSearchHistory.setVisibility(View.VISIBLE);
                    if (historyList == null || historyList.size() == 0) {
                        rlClearHistory.setVisibility(View.GONE);
                    } else {
                        rlClearHistory.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    String toSearch = etSearchKeyword.getText().toString().trim();
                    // A blank or whitespace-only query shows a toast and consumes the action
                    // without searching.
                    if (TextUtils.isEmpty(toSearch)) {
                        shortToast("请输入内容");
                        return true;
                    }

                    hideSoftInput(textView.getWindowToken());
                    // The first page is requested using keyWord, which onTextChanged already set
                    // from the same text without trimming.
                    onRefreshData(false);
                    // A repeated keyword moves to the end instead of appearing twice; for example
                    // [a, b, c] after searching "a" becomes [b, c, a].
                    if (historyList.contains(toSearch)) {
                        historyList.remove(toSearch);
                        historyList.add(toSearch);
                    } else {
                        historyList.add(toSearch);
                    }
                    rlClearHistory.setVisibility(View.GONE);
                    tagSearchHistory.setVisibility(View.GONE);
                    rcvSearchResult.setVisibility(View.VISIBLE);
                    PreferencesUtils.putQASearchHistoryList(QaSearchActivity.this, historyList);
                }
                // Returning true consumes every editor action, not just search.
                return true;
            }
        });

        tagSearchHistory.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int i, String s) {
                hideSoftInput(etSearchKeyword.getWindowToken());
                // The tag position indexes historyList, the list the tags were built from. setText
                // below fires onTextChanged, which sets keyWord again and shows the clear button.
                keyWord = historyList.get(i);
                rlClearHistory.setVisibility(View.GONE);
                etSearchKeyword.setText(keyWord);
                tagSearchHistory.setVisibility(View.GONE);
                rcvSearchResult.setVisibility(View.VISIBLE);
                onRefreshData(false);
            }

            @Override
            public void onTagLongClick(int i, String s) {

            }

            @Override
            public void onTagCrossClick(int i) {

            }
        });

        mCommonQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped result, identified by its doubt code.
                QADetailActivity.start(QaSearchActivity.this, resultList.get(position).getDoubtCode());
            }
        });
    }

    /**
     * Builds every search request. isLoadMore=false restarts at page 1, and true moves to the next
     * page, e.g. after pages 1 and 2 it asks for page 3 with PAGE_SIZE 20.
     */
    public void onRefreshData(boolean isLoadMore) {
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(keyWord.trim())) {
            shortToast("请输入内容");
            return;
        }
        if (isLoadMore) {
            mPageNo++;
        } else {
            mPageNo = 1;
        }
        mQaSearchPresenter.getFuzzyList(isLoadMore, keyWord, mPageNo, PAGE_SIZE);
    }

    @Override
    public void onGetQaSearchSuc(boolean isLoadMore, QaFullSearchResEntity searchEntity) {
        dismissLoadingDialog();
        // A null response or null data skips list changes, but the adapter is still notified
        // below.
        if (searchEntity != null && searchEntity.getData() != null) {
            if (isLoadMore) {
                // An empty page ends load-more without touching resultList or the notify calls
                // below.
                if (searchEntity.getData().size() == 0) {
                    mCommonQuestionAdapter.loadMoreEnd(false);
                    return;
                }
                // Once the loaded count reaches the server total (e.g. 40 of 40), load-more is
                // ended and the new page is not appended.
                if (resultList.size() >= searchEntity.getTotalElements()) {
                    mCommonQuestionAdapter.loadMoreEnd(false);
                } else {
                    if (searchEntity.getData().size() >= 0) {
                        resultList.addAll(searchEntity.getData());
                        mCommonQuestionAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A first-page result replaces the whole list rather than appending.
                resultList.clear();
                resultList.addAll(searchEntity.getData());
                mCommonQuestionAdapter.setNewData(resultList);
            }


        }

        mCommonQuestionAdapter.notifyDataSetChanged();
        // Turns off load-more when the rows do not fill the screen, so a short first page does not
        // trigger another request.
        mCommonQuestionAdapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    public void onGetQaSearchFail(String msg) {
        shortToast(msg);
        // Only a failed load-more (page above 1) steps mPageNo back, so the next scroll asks for
        // the same page again; e.g. page 3 fails, mPageNo returns to 2, and the retry asks for 3.
        if (mPageNo > 1) {
            mPageNo--;
            mCommonQuestionAdapter.loadMoreFail();
        }
        dismissLoadingDialog();
    }

    @OnClick({R.id.rl_res_search_clear_keyword, R.id.tv_search_cancel, R.id.iv_clear_history})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_res_search_clear_keyword) {
            etSearchKeyword.setText("");
        } else if (id == R.id.tv_search_cancel) {
            // Cancel empties the in-memory history without writing it, so the stored history stays
            // for the next visit.
            historyList.clear();
            finish();
        } else if (id == R.id.iv_clear_history) {
            historyList.clear();
            //清空历史记录
            tagSearchHistory.removeAllTags();
            rlClearHistory.setVisibility(View.GONE);
            // The emptied list is written so the cleared history persists.
            PreferencesUtils.putQASearchHistoryList(this, historyList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeEvent changeEvent) {
        // DELETE_QUES removes the first result whose doubt code matches, ignoring case. If nothing
        // matches the event is ignored, and ON_REFRESH reloads page 1.
        if (changeEvent.getType() == QAChangeEvent.DELETE_QUES) {
            //移除本条疑问
            String doubtCode = changeEvent.getDoubtCode();
            int position = -1;
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getDoubtCode().equalsIgnoreCase(doubtCode)) {
                    position = i;
                    break;
                }
            }
            if (position < 0) {
                return;
            }
            mCommonQuestionAdapter.notifyItemRemoved(position);
            resultList.remove(position);
        }else  if (changeEvent.getType() == QAChangeEvent.ON_REFRESH) {
            onRefreshData(false);
        }
    }
}
