package com.pribetia.askquestions.views.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 底部评论输入栏，与 com.pribetia.qacenter.view.widgets.InputView 相同
 */
public class InputView extends com.pribetia.qacenter.view.widgets.InputView {

    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
