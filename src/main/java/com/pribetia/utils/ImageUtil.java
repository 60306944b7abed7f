/*
 * Bitmap helpers: reading a file into a bitmap, stacking two bitmaps vertically, and writing a
 * bitmap to disk as JPEG.
 */
package com.pribetia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具类
 */
public class ImageUtil {

    /**
     * 读取文件为 Bitmap；文件不存在或无法解码时返回 null
     */
    public static Bitmap convertToBitmap(String path) {
        File file = new File(path);
        // The existence check gives null for missing files without calling the decoder.
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 上下拼接两张图片：first 在上，second 在下；其中一张为 null 时返回另一张
     */
    public static Bitmap newBitmap(Bitmap first, Bitmap second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        // The result is as wide as the wider image. E.g. 100×50 over 80×30 gives 100×80, and the
        // area right of the narrower image stays transparent.
        int width = Math.max(first.getWidth(), second.getWidth());
        int height = first.getHeight() + second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        // The second image starts right below the first, at y = first.getHeight().
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * 保存 Bitmap 为 JPEG 文件
     *
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            // Missing parent folders are created before the stream is opened.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            // Written as JPEG at quality 100 whatever the file name says.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The finally block still closes the stream before this value is returned.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
