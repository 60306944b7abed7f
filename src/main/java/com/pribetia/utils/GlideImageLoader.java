/*
 * Image loader that the Banner widget calls for each page; it hands the page's path object
 * straight to Glide and lets Glide load it into that page's ImageView.
 */
package com.pribetia.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载：用 Glide 显示每一页的图片
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
