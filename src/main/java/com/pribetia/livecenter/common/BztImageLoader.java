package com.pribetia.livecenter.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片加载：com.pribetia.utils.BztImageLoader 加上 transform（图形变换，同 bitmapTransform）
 */
public class BztImageLoader extends com.pribetia.utils.BztImageLoader {

    protected BztImageLoader(@NonNull Builder builder) {
        super(builder);
    }

    public static class Builder extends com.pribetia.utils.BztImageLoader.Builder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public Builder error(@DrawableRes int drawableRes) {
            super.error(drawableRes);
            return this;
        }

        @Override
        public Builder placeHolder(@DrawableRes int drawableRes) {
            super.placeHolder(drawableRes);
            return this;
        }

        @Override
        public Builder disableCache() {
            super.disableCache();
            return this;
        }

        @Override
        public Builder useCircleCrop() {
            super.useCircleCrop();
            return this;
        }

        public Builder transform(BitmapTransformation bitmapTransformation) {
            super.bitmapTransform(bitmapTransformation);
            return this;
        }
    }
}
