package com.pribetia.askquestions.common;

import android.support.annotation.NonNull;

/**
 * 图片加载，与 com.pribetia.utils.BztImageLoader 相同（沿用其 Builder）
 */
public class BztImageLoader extends com.pribetia.utils.BztImageLoader {

    protected BztImageLoader(@NonNull Builder builder) {
        super(builder);
    }
}
