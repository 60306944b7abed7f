/*
 * Wraps Glide behind a fluent Builder that collects caching, placeholder, crop and animation flags
 * plus the target ImageView. build() creates a loader that holds the Builder itself, and each
 * load(model) turns the current flags into RequestOptions and starts a Glide request into the
 * target.
 */
package com.pribetia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class BztImageLoader {

    public static class Builder {

        protected Context context;
        protected Drawable errorDrawable;
        protected Drawable placeHolderDrawable;
        protected BitmapTransformation bitmapTransformation;
        protected boolean disableCache;
        protected boolean useCircleCrop;
        protected boolean centerCrop;
        protected boolean dontAnimate; //不启用动画
        protected ImageView target;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder error(@NonNull Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public Builder error(@DrawableRes int drawableRes) {
            // The resource is resolved right away with the builder's context, not when the image
            // loads.
            this.errorDrawable = context.getResources().getDrawable(drawableRes);
            return this;
        }

        public Builder placeHolder(@NonNull Drawable placeHolderDrawable) {
            this.placeHolderDrawable = placeHolderDrawable;
            return this;
        }

        public Builder placeHolder(@DrawableRes int drawableRes) {
            this.placeHolderDrawable = context.getResources().getDrawable(drawableRes);
            return this;
        }

        public Builder disableCache() {
            this.disableCache = true;
            return this;
        }

        public Builder useCircleCrop() {
            this.useCircleCrop = true;
            return this;
        }

        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder dontAnimate() {
            this.dontAnimate = true;
            return this;
        }

        public Builder bitmapTransform(BitmapTransformation bitmapTransformation) {
            this.bitmapTransformation = bitmapTransformation;
            return this;
        }

        /**
         * Same as bitmapTransform; the name the avatar screens use.
         */
        public Builder transform(BitmapTransformation bitmapTransformation) {
            return bitmapTransform(bitmapTransformation);
        }

        /**
         * Only records the target; nothing loads until load() is called on the built loader.
         */
        public Builder into(@NonNull ImageView target) {
            this.target = target;
            return this;
        }

        public BztImageLoader build() {
            return new BztImageLoader(this);
        }
    }

    protected Context context;
    protected Builder builder;

    protected BztImageLoader(@NonNull Builder builder) {
        // Keeps the Builder itself rather than copying its fields, so flags changed on the Builder
        // after build() affect later load() calls.
        this.builder = builder;
        this.context = builder.context;
    }

    public void load(@Nullable Object model) {
        RequestOptions requestOptions = new RequestOptions();
        if (builder.disableCache) {
            // Turns off both the memory cache and the disk cache for this request.
            requestOptions = requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (builder.useCircleCrop) {
            requestOptions = requestOptions.circleCrop();
        }
        if (builder.errorDrawable != null) {
            requestOptions = requestOptions.error(builder.errorDrawable);
        }
        if (builder.placeHolderDrawable != null) {
            requestOptions = requestOptions.placeholder(builder.placeHolderDrawable);
        }
        // Later transform calls replace earlier ones in RequestOptions, so with both flags set
        // this combined center-then-circle crop replaces the plain circleCrop above; with
        // centerCrop alone it is a plain center crop.
        if (builder.centerCrop) {
            requestOptions = builder.useCircleCrop
                    ? requestOptions.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new CircleCrop()))
                    : requestOptions.centerCrop();
        }
        if (builder.dontAnimate) {
            requestOptions = requestOptions.dontAnimate();
        }
        // Applied last, so a custom transformation replaces any crop chosen above.
        if (builder.bitmapTransformation != null) {
            requestOptions = requestOptions.transform(builder.bitmapTransformation);
        }
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(model).apply(requestOptions).into(builder.target);
    }
}
