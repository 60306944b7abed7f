/*
 * Reads, writes and deletes files on external storage, and adds helpers for asset text, media
 * URIs, CRC32 checksums, byte arrays, media duration and saving bitmaps to the gallery. The
 * instance methods writeFile, readFile and deleteFile all resolve their paths under sdcard plus
 * dirroot, while the static helpers take full paths, File objects or URIs. Most methods catch
 * their own exceptions and report failure through a false, null or zero return instead of
 * throwing. getMediaDuration instead declares IOException and lets a parse failure reach the
 * caller.
 */
package com.pribetia.livecenter.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.pribetia.utils.ToastUtil;
import com.pribetia.widgets.callback.SaveSuc;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class FileUtils {
    /**
     * Evaluated once when the class loads; together with dirroot it forms the root for writeFile,
     * readFile and deleteFile. Both fields are public and non-final, so reassigning either one
     * moves where later calls read and write.
     */
    public static String sdcard = Environment.getExternalStorageDirectory()
            .getPath();
    public static String dirroot = "/bzt/";

    /**
     * 写入文件
     *
     * @param dir      文件夹
     * @param fileName 文件名
     * @param text     内容
     * @return true/false
     */
    public boolean writeFile(String dir, String fileName, String text) {
        // Passes the string "false", so the file is truncated rather than appended to.
        return writeFile(dir, fileName, text, "false");
    }

    /**
     * 写入文件
     *
     * @param dir      文件夹
     * @param fileName 文件名
     * @param text     内容
     * @param isAppend 是否追加
     * @return true/false
     */
    public boolean writeFile(String dir, String fileName, String text,
                             String isAppend) {
        boolean ret = false;
        boolean append = false;
        FileOutputStream out = null;
        try {
            // Paths are joined by plain concatenation, so dir needs a trailing separator: dir
            // "log/" with fileName "a.txt" gives sdcard/bzt/log/a.txt, while dir "log" gives
            // sdcard/bzt/loga.txt.
            String fullDir = sdcard + dirroot + dir;
            File path = new File(fullDir);
            if (!path.exists()) {
                path.mkdirs();
            }
            File file = new File(fullDir + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Only the exact string "true" turns on appending; any other value, including null or
            // "TRUE", overwrites.
            if ("true".equals(isAppend)) {
                append = true;
            }
            out = new FileOutputStream(file, append);
            // Text is always encoded as UTF-8, matching the decoding in readFile.
            out.write(text.getBytes("UTF8"));
            out.close();

            // ret becomes true only after both the write and the close succeed; any exception
            // leaves it false.
            ret = true;

        } catch (Exception e) {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ex) {

            }
        }
        return ret;
    }

    /**
     * 读取文件
     *
     * @param fileName 文件名
     */
    public String readFile(String fileName) {
        // Returns null both when the file does not exist and when reading fails, so callers cannot
        // tell the two apart.
        String ret = null;
        FileInputStream in = null;
        try {
            File file = new File(sdcard + dirroot + fileName);
            if (file.exists()) {
                // The buffer is sized to the whole file and filled by a single read call, and the
                // int cast bounds the size that can be read.
                byte[] buf = new byte[(int) file.length()];

                in = new FileInputStream(file);
                in.read(buf);
                in.close();
                ret = new String(buf, "UTF8");
            }
        } catch (Exception e) {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {

            }

        }
        return ret;
    }

    /**
     * 删除文件
     *
     * @param fileName 文件路径
     */
    public boolean deleteFile(String fileName) {
        boolean ret = false;
        try {
            File file = new File(sdcard + dirroot + fileName);
            if (file.exists()) {
                ret = file.delete();
            } else {
                // An already missing file counts as deleted, so the result is true for both a
                // removal and a no-op.
                ret = true;
            }
        } catch (Exception e) {

        }
        return ret;
    }

    public static File createFile(String pathName) {
        File retFile = null;
        // The parent is everything before the last separator, e.g. "/x/y/a.txt" gives "/x/y"; a
        // path with no separator makes lastIndexOf return -1 and substring throw.
        String parentName = pathName.substring(0,pathName.lastIndexOf(File.separator));
        File parentFile = new File(parentName);
        if(!parentFile.exists()){
           parentFile.mkdirs();
        }
        File file = new File(pathName);
        if (file.exists() && file.isFile()) {
            retFile = file;
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The File is returned even if createNewFile failed, so a non-null result does not
            // prove that the file exists.
            retFile = file;
        }
        return retFile;
    }


    public static String getStringFromFile(File file) {
        String retString = null;
        BufferedReader read = null;
        try {
            StringBuffer stringBuffer = new StringBuffer();
            read = new BufferedReader(new FileReader(file));
            String line = null;
            // readLine drops line terminators and nothing is added back, so a file holding "a\nb"
            // comes out as "ab".
            while ((line = read.readLine()) != null) {
                stringBuffer.append(line);
            }
            // On any error retString stays null.
            retString = stringBuffer.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retString;
    }

    public static String getStringFromAssetsFile(Context context, String fileName) {
        byte[] buffer = null;
        String retString = null;
        try {
            InputStream in = context.getAssets().open(fileName);
            // available() is taken as the full asset length and read in one call; the bytes are
            // then decoded with the platform default charset.
            int length = in.available();
            buffer = new byte[length];
            in.read(buffer);
            in.close();
            retString = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retString;
    }

    @SuppressWarnings("deprecation")
    public static File uri2File(Uri uri, Activity activity) {
        String   img_path;
        String[] proj = { MediaStore.Images.Media.DATA };
        // managedQuery ties the cursor to the activity's lifecycle. Only the first row's DATA
        // column is read, giving the file-system path behind the media URI.
        Cursor   actualimagecursor = activity.managedQuery(uri, proj, null,
                null, null);
        int actual_image_column_index = actualimagecursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        img_path = actualimagecursor.getString(actual_image_column_index);
        File file = new File(img_path);
        return file;
    }
    /**
     * Streams the file through CRC32 in 8 KB chunks, so the file is never loaded whole. A missing
     * or unreadable file returns 0, the same value an empty file produces.
     */
    public static long doChecksum(File f) {
        long checksum=0;
        CRC32 crc = new CRC32();
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            int size = 8 * 1024;
            byte[] buffer = new byte[size];
            int count = 0;
            while((count = in.read(buffer)) != -1) {
                crc.update(buffer, 0, count);
            }
            checksum = crc.getValue();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return checksum;
    }

    /**
     * byte转file
     * @param buf 文件字节流
     * @param filePath 目录
     * @param fileName 文件名称
     * @return file
     */
    public static File byte2File(byte[] buf, String filePath, String fileName)
    {
        File        file = null;
        FileOutputStream out = null;
        BufferedOutputStream bos = null;
        try {
            File dir = new File(filePath);
            if (!dir.exists() && !dir.isDirectory()) {
                dir.mkdirs();
            }
            // filePath needs a trailing separator, since it is joined to fileName by
            // concatenation.
            file = new File(filePath + fileName);
            out = new FileOutputStream(file);
            bos = new BufferedOutputStream(out);
            bos.write(buf);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            file = null;
        } finally {
            try {
                if (bos != null) {
                    // Closing the buffered stream flushes its buffered bytes to out before out
                    // itself is closed.
                    bos.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                e.printStackTrace();
                // null is returned when writing or closing fails.
                return null;
            }
        }
        return file;
    }

    /**
     * 获取文件后缀名称
     *
     * @param file 文件
     * @return 文件后缀名称
     */
    public static String getFileSuffix(File file) {
        String name = file.getName();
        // Returns the text after the last dot: "a.tar.gz" gives "gz"; a name with no dot gives
        // lastIndexOf -1, so the whole name is returned.
        return name.substring(name.lastIndexOf(".") + 1);
    }

    public static long getMediaDuration(Context context, Uri uri) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            String timeStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is in milliseconds, and integer division truncates it to whole seconds,
            // e.g. "90500" gives 90. A missing duration makes parseLong throw.
            long thumb = Long.parseLong(timeStr)/1000;
            return thumb;
        } finally {
            // Released in finally so the retriever's resources are freed even when parsing throws.
            mmr.release();
        }
    }

    /**
     * 保存图片到相册（DCIM/Camera/name.jpg），并通知系统扫描
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String name, SaveSuc saveSuc) {
        // The target is the public DCIM/Camera folder, created if absent; an existing file with
        // the same name is overwritten.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        boolean saved = false;
        try {
            // A null bitmap skips writing and leaves saved false, which leads to the failure
            // branch.
            if (bmp != null) {
                out = new FileOutputStream(file);
                // saved holds compress's result at JPEG quality 90; a flush or close error after
                // that does not reset it.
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
            // The scan broadcast is sent only after a successful save, so the new image is added
            // to the media store.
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
