/*
 * A checked text view that adds nothing to AppCompatCheckedTextView, exposing the constructors
 * used from code and from XML.
 */
package com.pribetia.livecenter.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

/**
 * 评价选项：文字 + 选中状态（背景按 state_checked 切换）
 */
public class CustomCheckBox extends AppCompatCheckedTextView {

    public CustomCheckBox(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, with the XML attributes.
     */
    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
