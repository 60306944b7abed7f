package com.pribetia.askquestions.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 加载中的跳动圆点，与 com.pribetia.studentmobile.widget.LVCircularJump 相同
 */
public class LVCircularJump extends com.pribetia.studentmobile.widget.LVCircularJump {

    public LVCircularJump(Context context) {
        super(context);
    }

    public LVCircularJump(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LVCircularJump(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
