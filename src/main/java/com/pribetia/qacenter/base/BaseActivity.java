/*
 * The base activity for question-and-answer screens. It draws content behind a transparent status
 * bar, can switch the status bar icons to dark, and can hide the soft keyboard on taps outside the
 * focused EditText. It also manages one loading dialog and one toast at a time. onCreate sets the
 * status bar, and onDestroy dismisses any loading dialog still showing.
 */
package com.pribetia.qacenter.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 问答中心界面基类：透明状态栏、状态栏字体颜色、点击输入框外隐藏软键盘、加载框和提示
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Toast toast;
    protected MaterialDialog loadingDialog;

    /**
     * False by default; subclasses opt in through setKeyboardAutoHide.
     */
    private boolean isKeyboardAutoHide = false;//软键盘是否自动隐藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs after super.onCreate so the window exists when its flags are changed.
        setTranslucentStatus();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The translucent flag is cleared and the color set to transparent instead, which
            // needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on the window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The layout flags let content extend under the status bar while the layout stays
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 更改状态栏图标、文字颜色
     *
     * @param dark true 为深色字体
     */
    protected void setStatusBarFontIconDark(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces every flag at once, so the layout flags set in
            // setTranslucentStatus are set again here or the content would move out from under the
            // status bar.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (dark) {
                // The light status bar flag makes the icons and text dark; it exists from API 23,
                // hence the version check.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 点击EditText以外的区域隐藏软键盘
        if (isKeyboardAutoHide && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a focused EditText counts; a tap while another view has focus leaves the
            // keyboard alone.
            View view = getCurrentFocus();
            if (view instanceof EditText && isOutside(view, event)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the tap.
        return super.dispatchTouchEvent(event);
    }

    private boolean isOutside(View v, MotionEvent event) {
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        // The bounds are strict. Example: an EditText at left 0 with width 100 counts a tap at
        // x=100, or at x=0, as outside.
        return !(event.getX() > left && event.getX() < left + v.getWidth()
                && event.getY() > top && event.getY() < top + v.getHeight());
    }

    public void hideSoftInput(IBinder token) {
        // A view without a window token cannot hide the keyboard, so a null token does nothing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setKeyboardAutoHide(boolean keyboardAutoHide) {
        isKeyboardAutoHide = keyboardAutoHide;
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中，请稍候");
    }

    public void showLoadingDialog(String text) {
        // Any dialog still showing is dismissed first, so repeated calls never stack dialogs.
        dismissLoadingDialog();
        // An indeterminate progress dialog that the user cannot cancel; it stays until
        // dismissLoadingDialog runs.
        loadingDialog = new MaterialDialog.Builder(this)
                .content(text)
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // It checks isShowing as well as null, because the field keeps its last dialog after
        // dismissal.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void shortToast(String content) {
        // The previous toast is cancelled so quick repeated calls replace the message instead of
        // queueing.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        toast.show();
    }
}
