/*
 * Reports the total and the available size in bytes of the external storage directory, multiplying
 * block counts by block size as longs.
 */
package com.pribetia.studentmobile.common;

import android.os.Environment;
import android.os.StatFs;

/**
 * 外部存储（SD 卡）空间大小，单位字节
 */
public class MemorySpaceUtils {

    public static long getSDTotalSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getSdAvaliableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available blocks are those usable by applications, which can be fewer than the free
        // blocks.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
