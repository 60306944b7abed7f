/*
 * Downloads a network image through Glide on a new thread and keeps a copy in the app cache
 * directory, named by the MD5 hex of its URL, so later lookups by the same URL find it without the
 * network. cacheFile maps a URL to that fixed path, and haveCache and getCache only check whether
 * the file exists.
 */
package com.pribetia.cache.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 网络图片预缓存：用Glide下载图片，并按url保存一份到缓存目录，以便下次启动时直接显示
 */
public final class GlideUtils {

    private static final String CACHE_DIR = "image_cache";

    private GlideUtils() {
    }

    /**
     * 图片是否已缓存
     */
    public static boolean haveCache(Context context, String url) {
        return cacheFile(context, url).exists();
    }

    /**
     * 缓存文件路径，未缓存时返回null
     */
    public static String getCache(Context context, String url) {
        File file = cacheFile(context, url);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * 在子线程中下载并缓存图片，回调也在该子线程中执行
     */
    public static void cacheImage(final String url, final Context context, final GlideCacheListener listener) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks until Glide finishes the download, which is why this runs on its own
                    // thread; any failure here or below goes to the listener's error method.
                    File downloaded = Glide.with(appContext).downloadOnly().load(url).submit().get();
                    File target = cacheFile(appContext, url);
                    // Copying to a .tmp file and then renaming it means the target name appears
                    // only once the copy is complete, so haveCache never reports a half-written
                    // file.
                    File temp = new File(target.getPath() + ".tmp");
                    copy(downloaded, temp);
                    if (!temp.renameTo(target)) {
                        throw new IllegalStateException("cannot save " + target);
                    }
                    if (listener != null) {
                        listener.success(target.getAbsolutePath());
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.error(e);
                    }
                }
            }
        }).start();
    }

    private static File cacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        // Every public method goes through cacheFile, so even a plain lookup creates the
        // directory.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, md5(url));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Pads to 32 hex digits, because BigInteger drops the leading zeros of the digest.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the decimal String hashCode becomes the file name
            // instead.
            return String.valueOf(text.hashCode());
        }
    }

    private static void copy(File from, File to) throws Exception {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        }
    }
}
