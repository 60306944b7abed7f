/*
 * Hosts a single fragment under a shared title bar. onCreate sets the layout, then calls initView,
 * which makes the status bar transparent and lays content behind it and looks up the title bar.
 * Only after that is the fragment from createFragment added, and only when none is already in the
 * container. setStatusBarFontIconDark then switches the status bar icon color without touching the
 * other system UI flags.
 */
package com.pribetia.basecomponent.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pribetia.basecomponent.R;
import com.pribetia.basecomponent.widgets.BztTitleBar;

/**
 * 只承载一个 Fragment 的 Activity：内容延伸到状态栏下面，上方是通用 TitleBar，下方放 createFragment() 的 Fragment。
 */
public abstract class BaseSingleFragmentActivity extends AppCompatActivity {

    private BztTitleBar titleBar;

    /**
     * 要显示的 Fragment
     */
    public abstract Fragment createFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which looks up the title bar in this layout.
        setContentView(R.layout.base_activity_single_fragment);
        initView();
        FragmentManager fm = getSupportFragmentManager();
        // 重建时 Fragment 已由 FragmentManager 恢复，不再添加
        if (fm.findFragmentById(R.id.fl_single_fragment) == null) {
            // commit is asynchronous, so the fragment is not yet attached when onCreate returns.
            fm.beginTransaction().add(R.id.fl_single_fragment, createFragment()).commit();
        }
    }

    /**
     * 初始化界面；子类重写时先调用 super.initView()
     */
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Works on Lollipop and later only. The two layout flags draw content behind the
            // transparent status bar.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        titleBar = (BztTitleBar) findViewById(R.id.title_bar_single_fragment);
    }

    /**
     * 状态栏文字和图标是否为深色
     */
    public void setStatusBarFontIconDark(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Reads the current flags and changes only the light-status-bar bit, so the layout
            // flags set in initView are kept.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 通用 TitleBar，布局中没有时为 null
     */
    public BztTitleBar getTitleBar() {
        return titleBar;
    }
}
