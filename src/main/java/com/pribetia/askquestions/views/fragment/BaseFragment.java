/*
 * Base fragment that captures the host activity and its support fragment manager in onCreate. It
 * gives subclasses one reusable toast, a blocking loading dialog and back-press handling through
 * HandleFragmentBackUtil. The helpers use mContext, so they work only after onCreate and while the
 * activity is attached.
 */
package com.pribetia.askquestions.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.common.utils.HandleFragmentBackUtil;
import com.pribetia.askquestions.views.iCallView.HandleBackInterface;

public class BaseFragment extends Fragment implements HandleBackInterface {
    protected Context mContext;
    protected FragmentManager mFragmentManager;
    /**
     * One Toast is reused so that a new message replaces the text of the current one instead of
     * queuing another toast.
     */
    private Toast mToast;
    protected MaterialDialog loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

        Log.e("当前类名", "onCreate: " + this.getClass().getCanonicalName());

        mFragmentManager = getActivity().getSupportFragmentManager();

    }


    public void shortToast(String msg) {
        // The duration is fixed when the toast is first created: if shortToast creates it, a later
        // longToast only changes the text and still shows for the short duration.
        if (mToast == null)
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        else
            mToast.setText(msg);
        mToast.show();
    }

    public void longToast(String msg) {
        if (mToast == null)
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        else
            mToast.setText(msg);
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null)
            mToast.cancel();
    }

    public void netErrorToast() {
        // Builds a separate toast each time, so it is not replaced by or cancelled through mToast.
        Toast.makeText(mContext, "连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        // Closing any open dialog first keeps repeated calls from stacking dialogs and losing the
        // reference to a visible one.
        dismissLoadingDialog();
        // Indeterminate spinner that the user cannot cancel; only dismissLoadingDialog closes it.
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content("加载中，请稍候")
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();

    }

    public void showLoadingDialog(String message) {
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content(message)
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public boolean onBackPressed() {
        // The returned flag tells the caller whether a child fragment consumed the back press.
        return HandleFragmentBackUtil.handleBackPress(this);
    }

    //获取离线网页资源的地址前缀
    public String getWebPagePrefix(){
        String PagePrefix = "file://"+mContext.getFilesDir() + "/www/branch/student";
        return PagePrefix;
    }
}
