/*
 * Base activity that finishes itself at once when launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT.
 * Otherwise onCreate sets a transparent status bar, installs a layout listener that infers soft
 * keyboard visibility, and records screen height. That listener compares the screen height with
 * the visible window frame and notifies registered OnSoftKeyboardStateChangedListener objects only
 * when the state flips. Subclasses also get toast helpers that replace the previous toast, a
 * single non-cancelable loading dialog, vendor-specific status bar icon tinting, and optional
 * tap-outside-to-hide-keyboard. onDestroy dismisses the dialog and unregisters the layout
 * listener.
 */
package com.pribetia.livecenter.view.activity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.utils.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * A single toast reference, so that each new toast cancels the one still showing.
     */
    protected Toast toast;

    /**
     * Off by default; dispatchTouchEvent only hides the keyboard after setKeyboardAutoHide(true).
     */
    private boolean isKeyboardAutoHide = false;//软键盘是否自动隐藏

    //软键盘状态改变监听器
    protected ArrayList<OnSoftKeyboardStateChangedListener>mKeyboardStateListeners;
    /**
     * If a subclass assigns and registers this listener, onDestroy removes it from the list.
     */
    protected OnSoftKeyboardStateChangedListener mKeyboardListener;
    /**
     * Last reported keyboard state; it flips only when the height threshold is crossed.
     */
    protected boolean mIsSoftKeyboardShowing;
    protected ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;//软键盘弹出布局改变监听器

    /**
     * Full display height in pixels from getScreenHeight, used as the baseline for keyboard
     * detection.
     */
    private int screenHeight;//屏幕高度

    protected MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("当前类名","onCreate: "+getClass().getCanonicalName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int flag = intent.getFlags();
        // 带有 FLAG_ACTIVITY_BROUGHT_TO_FRONT 标记时直接关闭新打开的界面，不执行其它初始化操作
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Reached only when the flag is absent; an activity finished above skips all setup below,
        // so mContext and the listener list stay null.
        mContext = this;

        setTranslucentStatus();

        setKeyboardListener();

        getScreenHeight();

    }
    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the window goes away avoids leaking a showing dialog
        // window.
        dismissLoadingDialog();
        super.onDestroy();
        // The removal method was renamed in API 16; older devices use the deprecated name.
        if (Build.VERSION.SDK_INT >= 16){
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        }else {
            getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutChangeListener);//移除软键盘弹出布局改变监听器
        }
        removeSoftKeyboardChangedListener(mKeyboardListener);
    }

    private void setTranslucentStatus() {
        // API 21+ lays content under a transparent status bar; API 19-20 only sets the translucent
        // flag; older versions are left unchanged.
        if ( Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 清除透明状态栏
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
     * @param dark
     */
    protected void setStatusBarFontIconDark(boolean dark) {
        // 小米MIUI
        try {
            Window window = getWindow();
            Class clazz = getWindow().getClass();
            // MIUI tint through reflection; on other devices the class lookup throws, the
            // exception is printed, and the next block is tried.
            @SuppressLint("PrivateApi") Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//设置黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 魅族
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Meizu tint sets or clears a private flag bit in meizuFlags and reapplies the window
            // attributes; failures are printed and ignored.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Passing false clears only the light status bar flag and keeps the other flags.
            // This call replaces all flags, so LAYOUT_STABLE from setTranslucentStatus is dropped.
            if(dark){
                //设置状态栏字体为黑色,状态栏亮色且黑色字体
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 如果软键盘自动隐藏，那么点击编辑框以外的区域，隐藏软键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The event is always passed to super below, so the touch still reaches its target
            // after the keyboard is hidden.
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                // 点击EditText以外的区域隐藏软键盘
                if(isKeyboardAutoHide && isShouldHideInput(view, event)) {
                    hideSoftInput(view.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 点击 EditText 以外的区域让键盘自动隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Edges use strict comparisons: for an EditText at left 100 and width 200, x 150 is
            // inside, while x 100 counts as outside and hides the keyboard.
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     *
     * @param token
     */
    public void hideSoftInput(IBinder token) {
        // A null token does nothing; HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public void showLoadingDialog() {
        // Any existing dialog is dismissed first; the new one shows indeterminate progress and
        // cannot be cancelled by the user, so the caller must dismiss it.
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(this)
                .content("加载中，请稍候")
                .progress(true,0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    public void showLoadingDialog(String text){
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(this)
                .content(text)
                .progress(true,0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public void addSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
        // Null is ignored; the same listener added twice is notified twice.
        if(listener != null)
            mKeyboardStateListeners.add(listener);
    }

    public void removeSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
        if(listener != null)
            mKeyboardStateListeners.remove(listener);
    }

    public void getScreenHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
    }

    private void setKeyboardListener() {
        mIsSoftKeyboardShowing = false;
        mKeyboardStateListeners = new ArrayList<OnSoftKeyboardStateChangedListener>();
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener(){//这个类有监听显示和隐藏事件的功能
            @Override
            public void onGlobalLayout() {//当布局改变时 该方法会被调用
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Trace: screenHeight 1920 gives a threshold of 640. A visible bottom of 1000
                // gives a gap of 920, so the keyboard counts as showing; a bottom of 1920 gives 0,
                // so it counts as hidden.
                int heightDiff = screenHeight - r.bottom;//屏幕高度与可见区域底部的差值
                int preShowHeight = screenHeight /3;//设定一个值 来判断键盘是否弹出
                boolean isShowing = (heightDiff > preShowHeight)?true:false;
                // Listeners hear only transitions, so repeated layouts while the keyboard stays up
                // fire nothing.
                if(((mIsSoftKeyboardShowing && !isShowing) || (!mIsSoftKeyboardShowing && isShowing))){
                    mIsSoftKeyboardShowing = !mIsSoftKeyboardShowing;
                    for(int i=0;i<mKeyboardStateListeners.size();i++){
                        // keyboardHeight is the pixel gap computed above.
                        mKeyboardStateListeners.get(i).OnSoftKeyboardStateChanged(mIsSoftKeyboardShowing,heightDiff);
                    }
                }
            }
        };
        //设置软键盘弹出布局改变监听器
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);//这个方法就是给当前视图 去设置OnGlobalLayoutListener。
    }

    public void longToast(String content) {
        // Cancelling first keeps rapid calls from queueing several toasts.
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(this, content, Toast.LENGTH_LONG);
        toast.show();
    }

    public void shortToast(String content) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void netErrorToast() {
        ToastUtil.toastNetError(this);
    }

    public boolean isKeyboardAutoHide() {
        return isKeyboardAutoHide;
    }

    public void setKeyboardAutoHide(boolean keyboardAutoHide) {
        isKeyboardAutoHide = keyboardAutoHide;
    }

    public interface OnSoftKeyboardStateChangedListener {
        void OnSoftKeyboardStateChanged(boolean isShow,int keyboardHeight);
    }

}
