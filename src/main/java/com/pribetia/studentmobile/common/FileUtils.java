/*
 * Reads, writes and deletes text files under the external storage root plus /bzt/, using relative
 * paths given by the caller. It also has static helpers that create a file together with its
 * parent folders, read text from a file or an asset, and turn a media-store Uri into a File.
 * Errors are logged or printed and reported through return values (false or null), not thrown.
 */
package com.pribetia.studentmobile.common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * Read once when the class loads; every instance method builds its absolute path from this
     * value and dirroot.
     */
    public static String sdcard = Environment.getExternalStorageDirectory().getPath();
    public static String dirroot = "/bzt/";

    /**
     * @param path 文件夹名字。'/'结尾
     * @param fileNme   文件名字
     * @param data 写入的信息
     * @return boolean
     */
    public boolean writeFile(String path,String fileNme,String data){
        // Defaults to overwriting, because only the exact string "true" turns on append.
        return writeFile(path,fileNme,data,"false");
    }
    /**
     * @param path 文件夹名字。'/'结尾
     * @param fileNme   文件名字
     * @param data 写入的信息
     * @param isCover   是否追加到原有文件末尾
     * @return boolean
     */
    public boolean writeFile(String path,String fileNme,String data,String isCover){
        boolean result = true;
        FileOutputStream outputStream = null;

        try {
            // Reassigns the parameter to the absolute folder; for example, "log/" becomes sdcard +
            // "/bzt/log/".
            path = sdcard + dirroot + path;
            File sdCardDir = new File(path);
            if (!sdCardDir.exists()) {
                // The mkdirs result is ignored; if the folder is still missing, createNewFile
                // throws and the method returns false.
                sdCardDir.mkdirs();
            }

            File cacheFile = new File(path + fileNme);
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }

            // Any value other than "true", including null, truncates the file and overwrites it.
            boolean append = "true".equals(isCover);
            outputStream = new FileOutputStream(cacheFile, append);

            // Text is written as UTF-8; a null data throws here, and the catch returns false.
            outputStream.write(data.getBytes("UTF8"));
            outputStream.close();
        } catch (Exception ex) {
            L.e("写入文件错误",ex);
            // Closes the stream on the error path, because the close in the try block was skipped.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
            result = false;
        }
        return result;
    }

    public String readFile(String filePath){
        // Stays null when the file does not exist or reading fails, so callers get the same result
        // for both cases.
        String result = null;
        FileInputStream fileInputStream = null;
        try {
            File cacheFile = new File(sdcard + dirroot + filePath);
            if (cacheFile.exists()) {
                // The buffer is the size of the whole file, so the full content is held in memory.
                byte[] bb = new byte[(int) cacheFile.length()];
                fileInputStream = new FileInputStream(cacheFile);
                fileInputStream.read(bb);
                fileInputStream.close();
                result = new String(bb, "UTF8");
            }
        } catch (Exception ex) {
            L.e("读取文件错误", ex);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     *
     * @param filePath 文件的相对路径
     * @return 文件不存在或删除成功时为true
     */
    public boolean deleteFile(String filePath){
        boolean result = true;
        try {
            File cacheFile = new File(sdcard + dirroot + filePath);
            if (cacheFile.exists()) {
                // Passes back delete()'s result, which is false when the file still exists
                // afterwards.
                result = cacheFile.delete();
            }
        } catch (Exception ex) {
            L.e("删除文件错误", ex);
            result = false;
        }
        return result;
    }

    /**
     * Creates missing parent folders, then the file, and returns the File even if creation failed,
     * so callers should check exists(). The path must contain a separator, because with
     * lastIndexOf at -1 the substring call throws.
     */
    public static File createFile(String path){
        String _path = path.substring(0, path.lastIndexOf(File.separator));
        File f = new File(_path);
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(path);
        // If a directory exists at this path it falls through to createNewFile, which returns
        // false without replacing it.
        if (f.exists() && f.isFile())
            return f;
        else {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return f;
        }
    }

    /**
     * Joins the lines with their line breaks removed, so "a\nb" becomes "ab". Returns null if the
     * file is missing or unreadable; try-with-resources closes the reader in every case.
     */
    public static String getStringFromFile(File file){
        try (BufferedReader mBufferedReader = new BufferedReader(new FileReader(
                file))) {
            StringBuffer sb = new StringBuffer();
            while (true) {
                String line = mBufferedReader.readLine();
                if (line == null)
                    break;
                sb.append(line);
            }
            return sb.toString();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得 Assets 资源
     *
     * @param context
     * @param fileName
     * @return 返回字符串
     */
    public static String getStringFromAssetsFile(Context context,
                                                 String fileName) {
        String result = null;
        try {
            InputStream in = context.getAssets().open(fileName);
            // available() is taken as the size of the asset, and the bytes are decoded with the
            // platform default charset.
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            result = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Looks up the media store DATA column for the Uri, reads the first row and wraps that path in
     * a File. getColumnIndexOrThrow throws if the column is absent.
     */
    public static File uri2File(Uri uri, Activity activity) {
        String img_path;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null,
                null);
        int actual_image_column_index = actualimagecursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        img_path = actualimagecursor
                .getString(actual_image_column_index);
        File file = new File(img_path);
        return file;
    }
}
