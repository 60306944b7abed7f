/*
 * Lets the user type a search keyword or pick one of up to five recent terms, and returns it to
 * the caller as the activity result. The history list is loaded from one of two preference stores,
 * chosen by the "module" intent extra. Every submit path ends in back2Search: the button in search
 * state, the keyboard search action, and a tapped history row. back2Search moves the trimmed
 * keyword to the end of the history, saves the list back to the same store and finishes with the
 * keyword under RESULT_KEY. initView must run before initEvent, because the listeners use the
 * views and the list it sets up.
 */
package com.pribetia.askquestions.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetia.askquestions.R;
import com.pribetia.studentmobile.adapter.SearchHistoryListAdapter;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ResourceSearchActivity extends BaseActivity {

    /**
     * Bundle key under which back2Search returns the trimmed keyword.
     */
    public static final String RESULT_KEY = "keyword";
    /**
     * Intent extra that picks the history store; only an exact FROM_QA_CENTER value selects the
     * QA-center list, and any other value or no extra uses the general list.
     */
    public static final String MODULE_TYPE = "module";
    public static final String FROM_QA_CENTER = "qa_center";
    TextView mTvSearchCancel;
    RelativeLayout mRlSearchClearKeyword;
    EditText mEtKeyword;
    LinearLayout mLlClearHistoryBtn;
    ListView mListView;
    /**
     * Full stored history, oldest first: new terms are appended at the end, and the screen shows a
     * reversed slice of it.
     */
    List<String> mHistoryList;
    /**
     * Created only when the history was non-empty at startup, and stays null otherwise.
     */
    SearchHistoryListAdapter mAdapter;

    private String module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_res_search);
        initView();
        initEvent();
    }

    private void initEvent() {
        mTvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The button text doubles as its state: the empty-field label means cancel, any
                // other label submits; onTextChanged keeps the two in step.
                if (mTvSearchCancel.getText().toString().equals("取消")) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    back2Search();
                }
            }
        });
        mRlSearchClearKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides this clear control and
                // restores the cancel label.
                mEtKeyword.setText("");
            }
        });
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                // Returning true consumes every editor action, not only search, so the keyboard's
                // default handling never runs for other actions.
                return true;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter because its list is reversed relative to
                // mHistoryList, so position can't index mHistoryList directly.
                String item = (String) parent.getAdapter().getItem(position);
                // back2Search reads only the text field, so the chosen term is put there first.
                mEtKeyword.setText(item);
                back2Search();
            }
        });
        mLlClearHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared in place and the empty list is saved to the same store it
                // was loaded from, so the next opening shows no history.
                mHistoryList.clear();
                if (module != null && module.equals(FROM_QA_CENTER)) {
                    PreferencesUtils.putQACenterSearchHistoryList(ResourceSearchActivity.this, mHistoryList);
                } else {
                    PreferencesUtils.putSearchHistoryList(ResourceSearchActivity.this, mHistoryList);
                }
                mAdapter.onDataChanged(mHistoryList);
                mLlClearHistoryBtn.setVisibility(View.GONE);
            }
        });
    }

    private void back2Search() {
        // Empty or whitespace-only input only shows a toast; the screen stays open and the history
        // is left untouched.
        if (TextUtils.isEmpty(mEtKeyword.getText().toString().trim())) {
            shortToast("请输入搜索内容");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_KEY, mEtKeyword.getText().toString().trim());
        intent.putExtras(bundle);

        // A repeated term is removed and appended again, which moves it to the newest position
        // without a duplicate: [a,b,c] searched with "a" becomes [b,c,a]. The list is not trimmed
        // here, so the stored history grows with each new term.
        if (mHistoryList.contains(mEtKeyword.getText().toString().trim())) {
            mHistoryList.remove(mEtKeyword.getText().toString().trim());
            mHistoryList.add(mEtKeyword.getText().toString().trim());
        } else {
            mHistoryList.add(mEtKeyword.getText().toString().trim());
        }
        // Writes the list back to the store matching the module.
        if (module != null && module.equals(FROM_QA_CENTER)) {
            PreferencesUtils.putQACenterSearchHistoryList(this, mHistoryList);
        } else {
            PreferencesUtils.putSearchHistoryList(this, mHistoryList);
        }

        // The result must be set before finish so the caller receives the keyword.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        mTvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);
        mRlSearchClearKeyword = (RelativeLayout) findViewById(R.id.rl_res_search_clear_keyword);
        mEtKeyword = (EditText) findViewById(R.id.et_res_search_keyword);
        mLlClearHistoryBtn = (LinearLayout) findViewById(R.id.ll_clear_history_button);
        mListView = (ListView) findViewById(R.id.lv_search_history_items);
        // The module is read before the history because it decides which store is loaded.
        module = getIntent().getStringExtra(MODULE_TYPE);

        if (module != null && module.equals(FROM_QA_CENTER)) {
            mHistoryList = PreferencesUtils.getQACenterSearchHistoryList(this);
        } else {
            mHistoryList = PreferencesUtils.getSearchHistoryList(this);
        }

        if (mHistoryList.size() > 0) {
            mLlClearHistoryBtn.setVisibility(View.VISIBLE);
            // newest entries first, at most five
            List<String> showHistoryList = new ArrayList<>();
            // Walks back from the last entry, newest first. With 7 entries, i=1..5 takes indices
            // 6,5,4,3,2. With 3 entries, it takes 2,1,0 and stops once size-i goes negative.
            for (int i = 1; mHistoryList.size() - i >= 0 && i < 6; i++) {
                showHistoryList.add(mHistoryList.get(mHistoryList.size() - i));
            }
            mAdapter = new SearchHistoryListAdapter(this, showHistoryList);
            mListView.setAdapter(mAdapter);
        }
    }

    private void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard hides whichever view has focus;
        // nothing happens if the service is unavailable.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
