package com.pribetia.askquestions.common.utils;

import android.content.Context;

/**
 * 圆角图片变换，与 com.pribetia.utils.GlideRoundTransform 相同
 */
public class GlideRoundTransform extends com.pribetia.utils.GlideRoundTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}
