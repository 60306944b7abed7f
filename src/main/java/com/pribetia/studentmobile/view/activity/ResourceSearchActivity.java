/*
 * Lets the user type a search keyword or pick a recent one, then returns it to the caller as an
 * activity result. Search history is loaded from preferences into mHistoryList, kept oldest first,
 * and written back after each search or clear. The header button switches between cancelling and
 * searching as the text field empties or fills. That button, the keyboard's search action and a
 * history tap all end in back2Search, which records the trimmed keyword and returns it under
 * RESULT_KEY.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.SearchHistoryListAdapter;
import com.pribetia.studentmobile.common.L;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ResourceSearchActivity extends BaseActivity {
    public static final String RESULT_KEY = "keyword";

    /**
     * Its label doubles as state: it reads 取消 while the field is empty and 搜索 once the field holds
     * text, as set by the text watcher.
     */
    TextView mTvSearchCancel;
    RelativeLayout mRlSearchClearKeyword;
    EditText mEtKeyword;
    LinearLayout mLlClearHistoryBtn;
    ListView mListView;
    LinearLayout llTitle;

    /**
     * The full history in preferences order, newest last; the adapter shows a reversed slice of
     * it.
     */
    List<String> mHistoryList;
    SearchHistoryListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_search);
        initView();
        initEvent();
    }

    private void initEvent() {
        mTvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTvSearchCancel.getText().toString().equals("取消")) {
                    setResult(RESULT_CANCELED);
                    ResourceSearchActivity.this.finish();
                } else {
                    back2Search();
                }
            }
        });

        mRlSearchClearKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtKeyword.setText("");
            }
        });

        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                L.d(s.toString());
                if (s.length() > 0) {
                    mRlSearchClearKeyword.setVisibility(View.VISIBLE);
                    mTvSearchCancel.setText("搜索");
                } else {
                    mRlSearchClearKeyword.setVisibility(View.GONE);
                    mTvSearchCancel.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    back2Search();
                }
                // Returning true consumes every editor action, not only the search action.
                return true;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text must be set before back2Search runs, because back2Search reads the
                // keyword from the field.
                String historyItem = (String) parent.getAdapter().getItem(position);
                mEtKeyword.setText(historyItem);
                back2Search();
            }
        });

        mLlClearHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared list in place, saves the empty list and hides the button.
                mHistoryList.clear();
                PreferencesUtils.putSearchHistoryList(ResourceSearchActivity.this, mHistoryList);
                mAdapter.onDataChanged(mHistoryList);
                mLlClearHistoryBtn.setVisibility(View.GONE);
            }
        });
    }

    private void back2Search() {
        // Empty or whitespace-only input is ignored: the activity stays open and nothing is saved.
        if (mEtKeyword.getText().toString().trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_KEY, mEtKeyword.getText().toString().trim());
        intent.putExtras(bundle);

        // A repeated keyword is moved to the end instead of being added again, so the last entry
        // is always the newest. For example, searching b with [a, b, c] gives [a, c, b].
        if (mHistoryList.contains(mEtKeyword.getText().toString().trim())) {
            mHistoryList.remove(mEtKeyword.getText().toString().trim());
            mHistoryList.add(mEtKeyword.getText().toString().trim());
        } else {
            mHistoryList.add(mEtKeyword.getText().toString().trim());
        }

        PreferencesUtils.putSearchHistoryList(ResourceSearchActivity.this, mHistoryList);

        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        mTvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);
        mRlSearchClearKeyword = (RelativeLayout) findViewById(R.id.rl_res_search_clear_keyword);
        mEtKeyword = (EditText) findViewById(R.id.et_res_search_keyword);
        mLlClearHistoryBtn = (LinearLayout) findViewById(R.id.ll_clear_history_button);
        mListView = (ListView) findViewById(R.id.lv_search_history_items);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);

        StatusBarUtil.setPaddingSmart(this, llTitle);

        mHistoryList = PreferencesUtils.getSearchHistoryList(this);
        // The adapter is created, and the clear button made visible, only when the history is
        // non-empty.
        if (mHistoryList.size() > 0) {
            mLlClearHistoryBtn.setVisibility(View.VISIBLE);
            // 最新的记录在前，最多显示 5 条
            List<String> showList = new ArrayList<>();
            // Walks backwards from the end and stops after five items or at the start of the list.
            // For example, 7 entries [a..g] show g, f, e, d, c, and 3 entries [a, b, c] show c, b,
            // a.
            for (int index = 1; mHistoryList.size() - index >= 0 && index < 6; index++) {
                showList.add(mHistoryList.get(mHistoryList.size() - index));
            }
            mAdapter = new SearchHistoryListAdapter(this, showList);
            mListView.setAdapter(mAdapter);
        }
    }
}
