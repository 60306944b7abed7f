/*
 * Builds a Glide request from options collected by a fluent Builder. Each setter records a flag or
 * drawable and returns the same Builder, and nothing loads until load(model). load() turns the
 * recorded state into RequestOptions and starts Glide for the stored context, drawing into the
 * stored ImageView. For that reason into(...) must come before load(), while build() only returns
 * the same object and is optional.
 */
package com.pribetia.askquestions.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载。new Builder(context)...into(imageView).build() 得到的仍是 Builder，调用 load(model) 开始加载。
 */
public class BztImageLoader {

    /**
     * Its fields keep their values after load(), so the same Builder can load another model with
     * every option set so far.
     */
    public static class Builder {
        private Context context;
        private Drawable errorDrawable;
        private Drawable placeHolderDrawable;
        private boolean disableCache;
        private boolean useCircleCrop;
        private boolean centerCrop;
        private ImageView target;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder error(@NonNull Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        /**
         * Passing 0 clears any error drawable set earlier instead of resolving a resource; other
         * ids are resolved at once through the context's resources.
         */
        public Builder error(@DrawableRes int drawableRes) {
            // 0 表示不设置
            this.errorDrawable = drawableRes == 0 ? null : context.getResources().getDrawable(drawableRes);
            return this;
        }

        public Builder placeHolder(@NonNull Drawable placeHolderDrawable) {
            this.placeHolderDrawable = placeHolderDrawable;
            return this;
        }

        public Builder placeHolder(@DrawableRes int drawableRes) {
            // Same rule as error(int): 0 clears the placeholder, and any other id is resolved
            // immediately.
            this.placeHolderDrawable = drawableRes == 0 ? null : context.getResources().getDrawable(drawableRes);
            return this;
        }

        /**
         * This flag, like useCircleCrop and centerCrop, can only be switched on; no method turns
         * it off again.
         */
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

        public Builder into(@NonNull ImageView target) {
            this.target = target;
            return this;
        }

        /**
         * Returns this unchanged, so the chain can continue straight to load().
         */
        public Builder build() {
            return this;
        }

        public void load(@Nullable Object model) {
            // A new RequestOptions is created on every call, so options come only from this
            // Builder's fields and never from an earlier request.
            RequestOptions requestOptions = new RequestOptions();
            if (disableCache) {
                // Turning off both the memory cache and the disk cache makes each load fetch the
                // image again.
                requestOptions = requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            if (useCircleCrop) {
                requestOptions = requestOptions.circleCrop();
            }
            if (errorDrawable != null) {
                requestOptions = requestOptions.error(errorDrawable);
            }
            if (placeHolderDrawable != null) {
                requestOptions = requestOptions.placeholder(placeHolderDrawable);
            }
            // Options are applied in this fixed order, whatever order the setters were called in.
            if (centerCrop) {
                requestOptions = requestOptions.centerCrop();
            }
            // context and target must be non-null here; model is passed to Glide as given, even
            // when null.
            Glide.with(context).load(model).apply(requestOptions).into(target);
        }
    }
}
