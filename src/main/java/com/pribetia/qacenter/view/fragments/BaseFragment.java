/*
 * Shared base for the QA fragments. It keeps the host Context captured in onAttach and the
 * activity's support FragmentManager captured in onCreate, and builds toasts, a blocking loading
 * dialog and activity launches on them. One tracked Toast and one tracked MaterialDialog are
 * replaced on each show call, so a new message or dialog first cancels the previous one. Back
 * presses are answered through HandleFragmentBackUtil.
 */
package com.pribetia.qacenter.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.common.event.HandleBackInterface;
import com.pribetia.utils.HandleFragmentBackUtil;

public class BaseFragment extends Fragment implements HandleBackInterface {

    protected FragmentManager mFragmentManager;
    protected Context mContext;
    protected MaterialDialog loadingDialog;
    private Toast mToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("当前类名", "onCreate: " + this.getClass().getCanonicalName());

        // Needs the fragment to be attached, since it goes through getActivity().
        mFragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Cancels the tracked toast first, so repeated calls replace the message instead of queuing
     * behind it. mContext must already be set by onAttach.
     */
    public void shortToast(String msg) {
        cancelToast();
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void longToast(String msg) {
        cancelToast();
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    // 刷新
    public void onRefresh() {

    }

    // 加载更多
    public void onLoadMore() {

    }

    /**
     * This toast is not stored in mToast, so neither cancelToast nor the next shortToast or
     * longToast cancels it.
     */
    public void netErrorToast() {
        Toast.makeText(mContext, "连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        // Any dialog still showing is dismissed first, so only the newest one is tracked. The
        // dialog shows indeterminate progress and the user cannot cancel it, so callers must call
        // dismissLoadingDialog when the work ends.
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content("加载中，请稍候")
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    public void showLoadingDialog(String msg) {
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content(msg)
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }


    protected void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 无参页面跳转
     */
    protected void readyGo(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * 带参页面跳转
     */
    protected void readyGo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);

        // A null bundle launches the activity with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * 回调页面跳转
     */
    protected void readyGoForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        // The requestCode comes back in this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 回调页面跳转
     */
    protected void readyGoForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onBackPressed() {
        // Returns whatever HandleFragmentBackUtil.handleBackPress reports for this fragment.
        return (HandleFragmentBackUtil.handleBackPress(this));
    }
}
