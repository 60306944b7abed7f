package com.pribetia.studentmobile.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageCompress {

    /**
     *
     * @param bitmap  源Bitmap资源
     * @param newWidth 新的宽度  控制高度看下面方法
     * @return 缩放后Bitmap对象
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap ,int newWidth,int newHeight) {
        // 获取这个图片的宽和高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // The target size travels as a "width-height" string and is parsed back.
        String getCompress = getCompress(width, height, newWidth, newHeight);
        // A zero dimension makes getCompress return the original size as integer text, which
        // keeps the bitmap at its original size.
        String[] split = getCompress.split("-");
        // 图片高度
        float newHeights = Integer.parseInt(split[1]);
        // 图片宽度
        float newWidths = Integer.parseInt(split[0]);

        // initialize a matrix object
        Matrix matrix = new Matrix();
        // scale matrix dimension
        matrix.postScale(newWidths / width, newHeights / height);
        // scale it
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        return newBitmap;
        }

    // 按照固定尺寸0-0  和最大尺寸（宽，高）进行等比缩放
    // 原图尺寸(宽，高)
    // 指定最大尺寸(宽，高)
    // 动态改变宽高的长度
    public static String getCompress(float width, float height, float maxWidth, float maxHeight) {
        if (width != 0 && height != 0 && maxHeight != 0 && maxWidth != 0) {
            // 计算缩放比
            float bw = width / maxWidth;
            float bh = height / maxHeight;
            System.out.println(bw + ":" + bh);
            // The side with the larger ratio is pinned to its maximum, so both sides stay
            // within their maximums. For example, 400×200 into 100×100 gives bw 4 and bh 2, so the
            // result is "100-50".
            if (bw > bh) {
                // 换算的高
                float hc = (maxWidth / width) * height;
                // 使用宽度缩放
                width = maxWidth;
                height = hc;
            } else {
                // 换算的宽
                float hc = (maxHeight / height) * width;
                // 使用高度缩放
                width = hc;
                height = maxHeight;
            }
            // The casts truncate, so 133.3 becomes 133.
            return (int) width + "-" + (int) height;
        } else {
            // 固定宽和高
            return (int) width + "-" + (int) height;
        }
    }

}
