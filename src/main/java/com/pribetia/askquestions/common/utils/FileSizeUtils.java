/*
 * Adds up the bytes of a file, or of every file under a folder recursively, then divides by 1024,
 * 1024² or 1024³. The result is in the unit chosen by one of the four SIZETYPE constants.
 */
package com.pribetia.askquestions.common.utils;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtils {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 按 sizeType（1 B，2 KB，3 MB，4 GB）换算的大小
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A path that does not exist gives 0 rather than an error.
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                // 1048576 is 1024 × 1024, so 3,145,728 bytes with SIZETYPE_MB returns 3.0.
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            default:
                // SIZETYPE_B and any unknown sizeType both return plain bytes.
                return size;
        }
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isDirectory()) {
            long size = 0;
            // listFiles() can return null, for example for an unreadable folder, which then counts
            // as 0.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.length();
    }
}
