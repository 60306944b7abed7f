/*
 * Opens a local courseware file in another installed app. It checks the path, wraps the file in a
 * content Uri from a FileProvider helper, picks the MIME type from the extension and fires a view
 * intent. A toast is shown when the file is missing or when no app can handle it.
 */
package com.pribetia.livecenter.utils;

import com.pribetia.utils.ToastUtil;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vincent.filepicker.common.FileProviderUtils;

import java.io.File;
import java.util.Locale;

/**
 * 调用手机上的其它应用打开课件（doc、ppt、pdf、xls）
 */
public class OpenFileByAppUtils {

    public static void openFileByPath(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtil.shortToast(context, "文件不存在");
            return;
        }
        File file = new File(path);
        Uri uri = FileProviderUtils.getUriForFile(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The new-task flag is needed in case the context is not an Activity, and the read grant
        // lets the receiving app open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, getMimeType(file.getName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.shortToast(context, "没有可以打开此文件的应用");
        }
    }

    /**
     * 按后缀取文件类型
     */
    private static String getMimeType(String name) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf(".")).toLowerCase(Locale.ROOT) : "";
        switch (ext) {
            case ".doc":
                return "application/msword";
            case ".docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case ".ppt":
                return "application/vnd.ms-powerpoint";
            case ".pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case ".xls":
                return "application/vnd.ms-excel";
            case ".xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case ".pdf":
                return "application/pdf";
            default:
                return "*/*";
        }
    }
}
