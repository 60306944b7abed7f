/*
 * Lets the user search for schools by keyword and pick one, either to go on to login or to return
 * the choice to the calling screen. onCreate binds the views, creates the presenter, reads the
 * integer "type" extra and installs an empty adapter before wiring listeners, because the
 * listeners read type and the adapter. A search click sends the keyword with the page number and
 * size to the presenter, which answers through onGetSchoolListSuccess or one of the onFail
 * methods. Tapping a result opens a confirmation dialog whose positive button either returns a
 * result (type 1) or opens LoginActivity (any other type).
 */
package com.pribetia.studentmobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.LoginSearchSchoolAdapter;
import com.pribetia.studentmobile.bean.retrofit.LoginSearchSchoolEntity;
import com.pribetia.studentmobile.common.ClearWebViewCacheUtils;
import com.pribetia.studentmobile.common.L;
import com.pribetia.studentmobile.common.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.LoginSearchSchoolPresenter;
import com.pribetia.studentmobile.view.interface4view.ILoginSearchSchoolView;
import com.pribetia.askquestions.views.widget.LoadMoreListView;

import java.util.ArrayList;

public class LoginSearchSchoolActivity extends BaseActivity implements ILoginSearchSchoolView {

    private LoginSearchSchoolPresenter presenter;//逻辑控制

    /**
     * Read from the "type" intent extra. The value 1 selects the return-a-result path in the item
     * click handler; every other value, including the default 0, selects the login path.
     */
    private int type = 0;//页面类型

    /**
     * Neither value is changed anywhere here, so every search asks for page 1 with 10 rows.
     */
    private int pageNum = 1;//页码
    private int pageSize = 10;//每页查询条数

    //关键字
    public static String ORG_CODE = "school_code";
    /**
     * Bundle keys under which toFindAccountUserMsgFragment hands the chosen school's code and name
     * back to the caller.
     */
    public static String ORG_NAME = "school_name";

    @BindView(R.id.et_search_keyword)
    EditText etSearch;
    @BindView(R.id.rl_search_clear_keyword)
    RelativeLayout rlClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_school_items)
    LoadMoreListView lvSchoolItems;
    private LoginSearchSchoolAdapter adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_search);
        // Binding must come before the setup calls below, because they dereference the injected
        // view fields.
        ButterKnife.bind(this);
        presenter = new LoginSearchSchoolPresenter(this, this);
        getIntentFromActivity();
        setAdapter();
        initEvent();
    }

    private void getIntentFromActivity() {
        type = getIntent().getIntExtra("type", 0);
    }

    private void setAdapter() {
        // The list starts empty. Results arrive later through onGetSchoolListSuccess, which passes
        // them to adaptor.onDataChanged.
        adaptor = new LoginSearchSchoolAdapter(this, new ArrayList<LoginSearchSchoolEntity.DataBean>());
        lvSchoolItems.setAdapter(adaptor);
    }

    private void initEvent() {
        //监听搜索框变化，显示清除按钮
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                L.d(s.toString());
                // The clear button shows only while the box holds at least one character. Because
                // setText("") in the clear handler also fires this callback with length 0,
                // clearing hides the button again.
                if (s.length() > 0) {
                    rlClear.setVisibility(View.VISIBLE);
                } else {
                    rlClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is sent as typed, with no trimming and no check for empty text.
                presenter.getSchoolList(etSearch.getText().toString(), pageNum, pageSize);
            }
        });
        //点击按钮，清空搜索内容
        rlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        //列表项点击事件
        lvSchoolItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The item is taken from the adapter and captured as final so that the dialog
                // callbacks, which run later, can read it.
                final LoginSearchSchoolEntity.DataBean dataBean = (LoginSearchSchoolEntity.DataBean) (parent.getAdapter().getItem(position));
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the dialog opens. The hide call is skipped when
                // isActive reports that no input method is active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                switch (type) {
                    case 1:
                        new MaterialDialog.Builder(LoginSearchSchoolActivity.this)
                                .title("提示")
                                .content("确认选择" + dataBean.getOrgName() + "吗？")
                                .positiveColorRes(R.color.col_blue)
                                .negativeColorRes(R.color.col_res_search_history_title)
                                .positiveText("确认")
                                .negativeText("重新选择")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Confirming returns the code and name to the caller. The
                                        // negative button has no callback set, so it only closes
                                        // the dialog and leaves the list open for another pick.
                                        toFindAccountUserMsgFragment(dataBean.getOrgCode(), dataBean.getOrgName());
                                    }
                                })
                                .widgetColorRes(R.color.col_item_touch)
                                .show();
                        break;
                    default:
                        new MaterialDialog.Builder(LoginSearchSchoolActivity.this)
                                .title("已选择")
                                .content(dataBean.getOrgName())
                                .positiveColorRes(R.color.col_blue)
                                .negativeColorRes(R.color.col_res_search_history_title)
                                .positiveText("去登录")
                                .negativeText("重新选择")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        toLoginActivity();
                                    }
                                })
                                .widgetColorRes(R.color.col_item_touch)
                                .show();
                        break;
                }
            }
        });
        //监听滑动到底部
        lvSchoolItems.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 不滚动
                        // When scrolling stops with the last row visible, a hint to refine the
                        // keyword appears. It shows again on every such stop, and no further page
                        // is requested here.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) { // 判断是否滚动到底部
                            ToastUtil.shortToast(LoginSearchSchoolActivity.this, "没有要查询的学校吗？请尝试输入更精确的关键字。");
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void toLoginActivity() {
        // Clears the web view cache and records in preferences that a school has been chosen
        // before LoginActivity starts; finish then closes this screen so back does not return to
        // it.
        ClearWebViewCacheUtils.clearWebViewCache(this);
        PreferencesUtils.setIsChosenSchool(LoginSearchSchoolActivity.this, true);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void toFindAccountUserMsgFragment(String orgCode, String orgName) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(ORG_CODE, orgCode);
        bundle.putString(ORG_NAME, orgName);
        data.putExtras(bundle);
        // RESULT_OK with the code and name bundle is delivered to the activity that started this
        // one for a result, once finish runs.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onGetSchoolListSuccess(ArrayList<LoginSearchSchoolEntity.DataBean> list) {
        // An empty result still goes to the adapter after the toast, so the adapter is told about
        // the empty list too.
        if (list.size() == 0) {
            ToastUtil.shortToast(this, "查询为空");
        }
        adaptor.onDataChanged(list);
    }

    @Override
    public void onFail() {
        // The variant without a message is treated as a network failure and shows a fixed hint;
        // the variant below shows the given message as it is.
        ToastUtil.shortToast(this, "连接失败，请检查网络连接");
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.shortToast(this, msg);
    }

}
