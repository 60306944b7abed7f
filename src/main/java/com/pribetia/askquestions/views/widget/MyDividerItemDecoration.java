package com.pribetia.askquestions.views.widget;

import android.content.Context;

/**
 * 列表分割线，与 com.pribetia.livecenter.common.MyDividerItemDecoration 相同
 */
public class MyDividerItemDecoration extends com.pribetia.livecenter.common.MyDividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation, int drawableId) {
        super(context, orientation, drawableId);
    }
}
