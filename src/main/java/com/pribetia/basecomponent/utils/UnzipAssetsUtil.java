/*
 * Unpacks a zip from assets or from any stream into a directory. The asset variant opens the
 * stream and always closes it, then hands it to the stream variant. The stream variant walks the
 * entries, skipping any whose path resolves outside the target. It creates directories, and writes
 * files only when they are missing or isReWrite is true.
 */
package com.pribetia.basecomponent.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 assets 目录下的 zip 文件到指定目录
 */
public class UnzipAssetsUtil {

    /**
     * @param context         上下文
     * @param assetName       assets 下的 zip 文件名
     * @param outputDirectory 解压目录
     * @param isReWrite       已存在的文件是否覆盖
     */
    public static void unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) throws IOException {
        // The stream is closed in finally even if unpacking throws.
        InputStream in = context.getAssets().open(assetName);
        try {
            unZip(in, outputDirectory, isReWrite);
        } finally {
            in.close();
        }
    }

    /**
     * 逐个写出 zip 流中的目录和文件；条目名跳出解压目录的不写
     */
    static void unZip(InputStream in, String outputDirectory, boolean isReWrite) throws IOException {
        File outDir = new File(outputDirectory);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        // The canonical path ends in a separator, so a sibling such as "out2" does not pass the
        // prefix check meant for "out".
        String outPath = outDir.getCanonicalPath() + File.separator;
        ZipInputStream zipInputStream = new ZipInputStream(in);
        // One 8 KB buffer is reused for every entry.
        byte[] buffer = new byte[8 * 1024];
        ZipEntry zipEntry;
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            File file = new File(outDir, zipEntry.getName());
            // An entry such as "../x.txt" resolves outside outPath and is skipped.
            if (!file.getCanonicalPath().startsWith(outPath)) {
                continue;
            }
            if (zipEntry.isDirectory()) {
                // A directory that exists is not recreated without isReWrite. mkdirs on an
                // existing one does nothing anyway.
                if (isReWrite || !file.exists()) {
                    file.mkdirs();
                }
                continue;
            }
            if (file.exists() && !isReWrite) {
                continue;
            }
            File parent = file.getParentFile();
            // Files may come without their own directory entries, so the parent is created here.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                int count;
                // read returns -1 at the end of the current entry, which ends the copy.
                while ((count = zipInputStream.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        }
    }
}
