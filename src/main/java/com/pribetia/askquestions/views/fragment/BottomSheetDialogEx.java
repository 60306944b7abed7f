/*
 * A BottomSheetDialog subclass that only exposes the context-and-theme constructor and adds no
 * behaviour of its own.
 */
package com.pribetia.askquestions.views.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;

/**
 * 底部菜单用的 BottomSheetDialog
 */
public class BottomSheetDialogEx extends BottomSheetDialog {

    public BottomSheetDialogEx(@NonNull Context context, int theme) {
        super(context, theme);
    }
}
