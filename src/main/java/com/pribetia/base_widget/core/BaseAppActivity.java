/*
 * Base activity with a toolbar. onCreate sets mContext and then calls setUpContentView, setUpView
 * and setUpData in that fixed order. In setUpContentView, subclasses call the four-argument
 * setContentView, which puts their layout under the shared toolbar and wires the return, title and
 * "more" views. The activity also lazily builds one blocking loading dialog and closes it in
 * onDestroy.
 */
package com.pribetia.base_widget.core;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.basecomponent.R;

/**
 * 带标题栏的 Activity：标题栏有返回、标题和"更多"按钮，页面布局放在标题栏下方。
 * 子类在 setUpContentView() 中调用 setContentView(布局, 标题, 是否显示更多, 更多图标)，
 * 然后依次调用 setUpView()、setUpData()。
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    /**
     * Set before any setUp hook runs, so subclasses may use it in all three.
     */
    protected Context mContext;

    /** 标题栏右侧的"更多"按钮 */
    protected View toolbar_more;

    private TextView toolbarTitle;

    private MaterialDialog loadingDialog;

    /**
     * Must call setContentView(int, String, boolean, int). Otherwise toolbar_more and the title
     * stay null.
     */
    protected abstract void setUpContentView();

    protected abstract void setUpView();

    protected abstract void setUpData(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setUpContentView();
        setUpView();
        // Gets the saved state, so a subclass can tell a fresh start from a re-creation.
        setUpData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that may still be showing before the window goes away.
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * @param layoutResId    页面布局
     * @param title          标题
     * @param showMoreButton 是否显示"更多"按钮
     * @param moreIconResId  "更多"按钮的图标，0 为默认图标
     */
    public void setContentView(int layoutResId, String title, boolean showMoreButton, int moreIconResId) {
        // The shared toolbar layout becomes the content view. The page layout is then inflated
        // into fl_base_app_content, with attach set to true.
        super.setContentView(R.layout.base_widget_activity_app);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Hides the action bar's own title, because the title is shown in toolbar_title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ViewGroup content = (ViewGroup) findViewById(R.id.fl_base_app_content);
        LayoutInflater.from(this).inflate(layoutResId, content, true);

        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so subclass overrides of back handling also apply to
                // this button.
                onBackPressed();
            }
        });
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        toolbar_more = findViewById(R.id.toolbar_more);
        // A non-zero id casts toolbar_more to ImageView, so the layout must use an ImageView for
        // it. With 0, the layout's own icon stays.
        if (moreIconResId != 0) {
            ((ImageView) toolbar_more).setImageResource(moreIconResId);
        }
        toolbar_more.setVisibility(showMoreButton ? View.VISIBLE : View.GONE);
        toolbar_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreOnClick(v);
            }
        });
    }

    public void setUpTitle(String title) {
        // Does nothing if called before setContentView has found the title view.
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * "更多"按钮的点击；子类重写时先调用 super
     */
    protected void setMoreOnClick(View view) {
    }

    public void shortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void netErrorToast() {
        shortToast("网络连接失败，请检查网络");
    }

    public void showLoadingDialog() {
        // Built once and reused. Because cancelable is false, back or an outside tap cannot close
        // it; only dismissLoadingDialog can.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content("加载中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
