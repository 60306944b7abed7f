package com.pribetia.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.pribetia.widgets.callback.SaveSuc;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * 文件操作工具类
 */
public class FileUtils {

    /**
     * byte转file
     *
     * @param buf      文件字节流
     * @param filePath 目录（需以分隔符结尾）
     * @param fileName 文件名称
     * @return file；写入失败时返回 null
     */
    public static File byte2File(byte[] buf, String filePath, String fileName) {
        File dir = new File(filePath);
        if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdirs();
        }
        File file = new File(filePath + fileName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(buf);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 整个文件的 CRC32 校验值；文件无法读取时为 0
     */
    public static long doChecksum(File f) {
        CRC32 crc = new CRC32();
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] buffer = new byte[8 * 1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                crc.update(buffer, 0, count);
            }
            return crc.getValue();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取文件后缀名称（最后一个点之后的文字）
     */
    public static String getFileSuffix(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf(".") + 1);
    }

    /**
     * 保存图片到相册（DCIM/Camera/name.jpg），并通知系统扫描
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String name, SaveSuc saveSuc) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        boolean saved = false;
        try {
            if (bmp != null) {
                out = new FileOutputStream(file);
                saved = bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (saved) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtil.shortToast(context, "图片已保存至相册");
            if (saveSuc != null) {
                saveSuc.onSaveSuc();
            }
        } else {
            ToastUtil.shortToast(context, "图片保存失败");
            if (saveSuc != null) {
                saveSuc.onSaveFail();
            }
        }
    }
}
