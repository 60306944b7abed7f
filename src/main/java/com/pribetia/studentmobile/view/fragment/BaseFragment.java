/*
 * Gives fragments shared UI helpers: a single reused Toast, a loading dialog with an indeterminate
 * spinner, and the host activity's support FragmentManager, which is captured in onCreate. The
 * toast and dialog fields persist across calls, so each new message replaces the previous one
 * instead of stacking a second one on top.
 */
package com.pribetia.studentmobile.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

public class BaseFragment extends Fragment {

    protected FragmentManager mFragmentManager;
    protected MaterialDialog loadingDialog;

    private Toast mToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the activity's manager, not getChildFragmentManager, so subclasses manage
        // fragments at the activity level. The host activity must already be attached when
        // onCreate runs.
        mFragmentManager = getActivity().getSupportFragmentManager();
    }

    /**
     * 短时间的Toast
     * 
     * @param strContent
     *            提示内容
     */
    public void shortToast(String strContent) {
        // One Toast is created on first use, and later calls only change its text, so rapid calls
        // update the visible toast instead of queuing several. Its duration stays whatever the
        // first call chose.
        if (null == mToast) {
            mToast = Toast.makeText(getActivity(), strContent, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(strContent);
        }
        mToast.show();
    }

    /**
     * 长时间的Toast
     * 
     * @param strContent
     *            提示内容
     */
    public void longToast(String strContent) {
        if (null == mToast) {
            mToast = Toast.makeText(getActivity(), strContent, Toast.LENGTH_LONG);
        } else {
            mToast.setText(strContent);
        }
        mToast.show();
    }

    /**
     * 取消显示的Toast
     */
    public void cancelToast() {
        if (null != mToast) {
            mToast.cancel();
        }
    }

    /**
     * Show loading dialog with default show message.
     */
    public void showLoadingDialog() {
        // Dismissing first keeps at most one loading dialog on screen. Because the dialog is built
        // with cancelable(false), it closes only through dismissLoadingDialog.
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(getActivity()).content("加载中，请稍候").progress(true, 0)
                .cancelable(false).build();
        loadingDialog.show();
    }

    /**
     * Show loading dialog with special message.
     *
     * @param msg
     *            The message to show.
     */
    public void showLoadingDialog(String msg) {
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(getActivity()).content(msg).progress(true, 0).cancelable(false).build();
        loadingDialog.show();
    }

    /**
     * Dismiss loading dialog.
     */
    protected void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
