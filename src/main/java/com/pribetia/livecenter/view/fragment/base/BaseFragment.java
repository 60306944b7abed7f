/*
 * Base fragment that stores the host activity as mContext, together with its support fragment
 * manager, in onCreate, and offers toast, dialog and activity-launch helpers built on them.
 * shortToast and longToast keep their toast in mToast and cancel it before showing another. The
 * three dialog helpers share the loadingDialog field and first dismiss whatever it holds, so those
 * helpers show only one dialog at a time. All helpers read mContext, so they need onCreate to have
 * run. Back presses go to HandleFragmentBackUtil.
 */
package com.pribetia.livecenter.view.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.common.event.HandleBackInterface;
import com.pribetia.utils.HandleFragmentBackUtil;

public class BaseFragment extends Fragment implements HandleBackInterface {

  /**
   * Holds only toasts from shortToast and longToast; netErrorToast does not store its toast, so
   * cancelToast cannot close it.
   */
  private Toast mToast;
  protected MaterialDialog loadingDialog;
  protected Context mContext;
  protected FragmentManager mFragmentManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.e("当前类名", "onCreate: " + getClass().getCanonicalName());
    // Both fields come from the host activity, so a helper called before onCreate sees null here.
    mContext = getActivity();
    mFragmentManager = getActivity().getSupportFragmentManager();
  }

  /**
   * Empty hook that subclasses override.
   */
  public void onRefresh() {
  }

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

  public void netErrorToast() {
    Toast.makeText(mContext, "连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
  }

  public void showLoadingDialog() {
    dismissLoadingDialog();
    // progress(true, 0) gives an indeterminate spinner and cancelable(false) stops the user from
    // closing it, so the caller must call dismissLoadingDialog.
    loadingDialog = new MaterialDialog.Builder(mContext).content("加载中，请稍候").progress(true, 0).cancelable(false).build();
    loadingDialog.show();
  }

  public void showLoadingDialog(String content) {
    dismissLoadingDialog();
    loadingDialog = new MaterialDialog.Builder(mContext).content(content).progress(true, 0).cancelable(false).build();
    loadingDialog.show();
  }

  public void showMessageDialog(@NonNull String content){
    dismissLoadingDialog();
    // The message dialog reuses the loadingDialog field, so a later show or dismiss of a loading
    // dialog also closes it; unlike the loading dialogs, the user can cancel it.
    loadingDialog = new MaterialDialog.Builder(mContext).content(content).cancelable(true).positiveText("确定").build();
    loadingDialog.show();
  }

  protected void dismissLoadingDialog() {
    // When nothing is showing this does nothing; the field keeps its old dialog.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  protected void readyGo(Class<?> clazz) {
    Intent intent = new Intent(getActivity(), clazz);
    startActivity(intent);
  }

  /**
   * With a null bundle the activity starts without extras, just as in the one-argument overload.
   */
  protected void readyGo(Class<?> clazz, Bundle bundle) {
    Intent intent = new Intent(getActivity(), clazz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  protected void readyGoForResult(Class<?> clazz, int requestCode) {
    Intent intent = new Intent(getActivity(), clazz);
    // The result is delivered to this fragment's onActivityResult with the same requestCode.
    startActivityForResult(intent, requestCode);
  }

  protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
    Intent intent = new Intent(getActivity(), clazz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, requestCode);
  }

  @Override
  public boolean onBackPressed() {
    // Passes this fragment to HandleFragmentBackUtil and returns its boolean unchanged to the
    // caller.
    return HandleFragmentBackUtil.handleBackPress(this);
  }
}
