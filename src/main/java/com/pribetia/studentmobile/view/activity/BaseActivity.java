/*
 * Common base for the app's activities. In onCreate it closes a duplicate launch, makes the status
 * bar transparent, records the screen height and attaches a layout listener that detects the soft
 * keyboard. onDestroy dismisses any loading dialog and detaches that listener. Loading dialog and
 * toast are each kept in a single field, and showing a new one first dismisses or cancels the old
 * one. Subclasses call super.onCreate first and return at once when finished is true, because the
 * rest of the setup is skipped in that case.
 */
package com.pribetia.studentmobile.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 基类：透明状态栏、软键盘弹出监听、加载框与Toast（同一时间各只显示一个）
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before the duplicate check, so it is set even for an activity that
     * closes immediately.
     */
    protected Context mContext;
    /**
     * Keeps the last toast so shortToast can cancel it before showing the next one.
     */
    protected Toast toast;
    /**
     * 为true时本界面已结束（被重复拉起后关闭，或已销毁），子类在super.onCreate之后直接返回
     */
    protected boolean finished = false;

    //软键盘状态改变监听器
    protected ArrayList<OnSoftKeyboardStateChangedListener> mKeyboardStateListeners = new ArrayList<>();
    /**
     * This listener is removed from mKeyboardStateListeners in onDestroy, so a subclass that
     * stores its listener here and registers it has it dropped when destroyed.
     */
    protected OnSoftKeyboardStateChangedListener mKeyboardListener;
    /**
     * The last reported keyboard state. It starts false, so the first time the keyboard is
     * detected as shown, the listeners fire.
     */
    protected boolean mIsSoftKeyboardShowing;
    protected ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;//软键盘弹出布局改变监听器

    /**
     * Full display height in pixels, used as the baseline for keyboard detection.
     */
    private int screenHeight;//屏幕高度

    protected MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // 带有 FLAG_ACTIVITY_BROUGHT_TO_FRONT 标记时直接关闭新打开的界面，不执行其它初始化操作
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Set before finish so that subclasses checking it right after super.onCreate skip
            // their own setup.
            finished = true;
            finish();
            return;
        }
        setTranslucentStatus();
        getScreenHeight();
        setKeyboardListener();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its activity's
        // window.
        dismissLoadingDialog();
        super.onDestroy();
        // The listener is null when onCreate returned early for a duplicate launch, in which case
        // nothing was attached.
        if (mLayoutChangeListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);//移除软键盘弹出布局改变监听器
        }
        mKeyboardStateListeners.remove(mKeyboardListener);
    }

    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 清除透明状态栏
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // the layout insets fixed when bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);// 设置透明
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏 19+
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 更改状态栏图标、文字颜色
     *
     * @param dark true为黑色
     */
    protected void setStatusBarFontIconDark(boolean dark) {
        // 小米MIUI
        try {
            Window window = getWindow();
            // Reflection looks up a vendor-specific window flag; on other systems the lookup
            // throws and the catch moves on to the next approach.
            @SuppressLint("PrivateApi") Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The mask is always the dark flag, so passing the flag sets dark icons and passing 0
            // clears them.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // 非MIUI
        }
        // 魅族
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only the dark-icon bit and keeps the other bits of the vendor flags.
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            window.setAttributes(lp);
        } catch (Exception e) {
            // 非魅族
        }
        // android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // A light status bar gives dark icons. The layout flags are repeated because
            // setSystemUiVisibility replaces the whole flag set.
            getWindow().getDecorView().setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中，请稍候");
    }

    /**
     * Any earlier dialog is dismissed first, so at most one is on screen. cancelable(false) means
     * only code can close it, so every path that shows it must also dismiss it.
     */
    public void showLoadingDialog(String text) {
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(this)
                .content(text)
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    /**
     * 带一个按钮的加载框，如登录较慢时提示前往临时账号登录
     */
    public void showLoadingDialog(String text, String buttonText, MaterialDialog.SingleButtonCallback callback) {
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(this)
                .content(text)
                .progress(true, 0)
                .positiveText(buttonText)
                .onPositive(callback)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // Does nothing when no dialog exists or it is already hidden; the field keeps the old
        // reference either way.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void shortToast(String content) {
        if (toast != null) {
            // Cancelling the previous toast makes rapid messages replace one another instead of
            // queueing.
            toast.cancel();
        }
        toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void netErrorToast() {
        shortToast("请求失败，请检查网络连接");
    }

    public void addSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
        // null is ignored. Adding the same listener twice makes it get called twice.
        if (listener != null) {
            mKeyboardStateListeners.add(listener);
        }
    }

    private void getScreenHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
    }

    private void setKeyboardListener() {
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Example: a screen height of 1920 and a visible bottom of 1100 give a difference
                // of 820, which is more than 640, so the keyboard counts as shown.
                int heightDiff = screenHeight - r.bottom;//屏幕高度与可见区域底部的差值
                boolean isShowing = heightDiff > screenHeight / 3;//可见区域缩小超过屏幕三分之一时认为键盘弹出
                // Listeners fire only when the state changes, not on every layout pass.
                if (mIsSoftKeyboardShowing != isShowing) {
                    mIsSoftKeyboardShowing = isShowing;
                    for (int i = 0; i < mKeyboardStateListeners.size(); i++) {
                        // The height passed on is the raw difference from the screen height, not a
                        // measured keyboard size.
                        mKeyboardStateListeners.get(i).OnSoftKeyboardStateChanged(isShowing, heightDiff);
                    }
                }
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
    }

    /**
     * Registered through addSoftKeyboardChangedListener; it is called with the new state and the
     * height difference each time the keyboard state changes.
     */
    public interface OnSoftKeyboardStateChangedListener {
        void OnSoftKeyboardStateChanged(boolean isShow, int keyboardHeight);
    }
}
