package com.pribetia.basecomponent.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 解压 zip 文件到指定目录
 */
public class UnzipUtil {

    /**
     * @param context        上下文
     * @param zipFilePath    zip 文件路径
     * @param outputDirectory 解压目录
     * @param isReWrite      已存在的文件是否覆盖
     */
    public static void unZip(Context context, String zipFilePath, String outputDirectory, boolean isReWrite) throws IOException {
        FileInputStream in = new FileInputStream(zipFilePath);
        try {
            UnzipAssetsUtil.unZip(in, outputDirectory, isReWrite);
        } finally {
            in.close();
        }
    }
}
