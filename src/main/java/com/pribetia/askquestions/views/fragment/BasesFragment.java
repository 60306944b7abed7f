/*
 * Abstract base fragment that inflates getLayoutId() once, binds it with ButterKnife and keeps the
 * root view for later view recreations. Every onCreateView then calls initViews, initEvent and
 * initPresenter in that order, even when the cached root is reused. It also offers a reusable
 * toast, a loading dialog, helpers that enable or dim a view from a set of conditions and test
 * text views for emptiness, a styled TextView factory and navigation to QADetailNewActivity. The
 * helpers use mContext, set in onCreate.
 */
package com.pribetia.askquestions.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.views.activity.QADetailNewActivity;

public abstract class BasesFragment extends Fragment {
    protected Context mContext;
    protected FragmentManager mFragmentManager;
    /**
     * Cached across view recreations, so inflation and ButterKnife binding happen once per
     * fragment instance.
     */
    protected View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mFragmentManager = getActivity().getSupportFragmentManager();
    }
    protected Toolbar toolbar;
    protected TextView toolbar_title;

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mRootView);
        }
        // These three run on every onCreateView, so subclasses must tolerate repeated setup on the
        // same views, for example listeners assigned again.
        initViews(mRootView);
        initEvent();
        initPresenter();
        return mRootView;
    }

    //刷新
    public void onRefresh() {

    }

    //加载更多
    public void onLoadMore() {

    }

    /**
     * 填充布局ID
     *
     * @return 返回FragmentLayout的id
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initViews(View view);

    /**
     * Optional hooks, empty by default, called after initViews.
     */
    protected void initEvent() { }

    protected void initPresenter() { }
    private Toast mToast;

    public void shortToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    /*
     * 显示loading dialog
     */
    protected MaterialDialog loadingDialog;

    public void showLoadingDialog(String message) {
        dismissLoadingDialog();
        // A null or empty message falls back to the default loading text.
        loadingDialog = new MaterialDialog.Builder(mContext).content(
                TextUtils.isEmpty(message) ? "加载中，请稍候" : message)
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }


    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    //更改按钮的状态
    protected void watchEnable(View view, boolean... isEnables) {
        // The view is enabled only if every flag is true; the first false dims it and returns.
        // With no flags it is enabled. Example: watchEnable(btn, true, false) gives alpha 120 and
        // a disabled button.
        for (boolean isEnable : isEnables) {
            if (!isEnable) {
                setAlpha(view, false);
                return;
            }
        }
        setAlpha(view, true);
    }

    protected void setAlpha(View view, boolean enabled) {
        // Requires a background drawable; alpha 250 of 255 when enabled, 120 when dimmed.
        view.getBackground().setAlpha(enabled ? 250 : 120);
        view.setEnabled(enabled);
    }

    /**
     * 判断EditText 内容为空
     *
     * @param editText 判断的EditText
     * @return true : 为空   false : 不为空
     */
    protected boolean isEmpty(View editText) {
        // Views based on TextView are judged by their text; any other view counts as not empty.
        if (editText instanceof EditText) {
            return TextUtils.isEmpty(((EditText) editText).getText().toString());
        } else if (editText instanceof AppCompatEditText) {
            return TextUtils.isEmpty(((AppCompatEditText) editText).getText().toString());
        } else if (editText instanceof TextView) {
            return TextUtils.isEmpty(((TextView) editText).getText().toString());
        }
        return false;
    }

    public TextView getTextView(Context mContext) {
        TextView textView = new TextView(mContext);
        // Padding in pixels; setTextSize with one argument uses sp.
        textView.setPadding(10, 0, 10, 0);
        textView.setTextSize(16);
        textView.setGravity(Gravity.LEFT);
        textView.setBackgroundColor(getResources().getColor(R.color.color_ffffff_background_2));
        textView.setTextColor(getResources().getColorStateList(R.color.color_333333_document_1));
        return textView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    //跳转到详情
    public void goDetail(LiveDoubtListEntity.DataBean data, boolean isTeacherAsk,
            boolean isShowRecord) {
        Intent intentDetail = new Intent(mContext, QADetailNewActivity.class);
        Bundle bundleDetail = new Bundle();
        // The doubt code must be numeric; any other value makes parseInt throw
        // NumberFormatException.
        bundleDetail.putInt("doubt_id", Integer.parseInt(data.getDoubtCode()));
        // Extras are passed under the keys doubt_id, isTeacherAsk and isShowRecord.
        bundleDetail.putBoolean("isTeacherAsk", isTeacherAsk);
        bundleDetail.putBoolean("isShowRecord", isShowRecord);
        intentDetail.putExtras(bundleDetail);
        startActivity(intentDetail);

    }
}
