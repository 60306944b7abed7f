/*
 * Single-method callback that runs after the user confirms a dialog.
 */
package com.pribetia.askquestions.listern;

/**
 * 确认对话框点击“确定”后的回调
 */
public interface ConfirmListener {
    void callBack();
}
