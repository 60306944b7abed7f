/*
 * Extends the live-center base activity with two helpers for question-and-answer screens: a dialog
 * with one confirm button, and a file URL prefix for pages stored offline.
 */
package com.pribetia.askquestions.views.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 问答模块的 Activity 基类：沿用 com.pribetia.livecenter.view.activity.base.BaseActivity
 * （透明状态栏、软键盘监听、加载框、提示），另加提示对话框和离线网页地址前缀。
 */
public class BaseActivity extends com.pribetia.livecenter.view.activity.base.BaseActivity {

    /**
     * 只有“确定”按钮的提示对话框
     */
    public void showMessageDialog(String message) {
        new MaterialDialog.Builder(this)
                .content(message)
                .positiveText("确定")
                .show();
    }

    //获取离线网页资源的地址前缀
    public String getWebPagePrefix() {
        // Prefix has no trailing slash, so any page path appended to it must start with one.
        return "file://" + getFilesDir() + "/www/branch/student";
    }
}
