/*
 * Asks the system media scanner to index a file by broadcasting a scan intent whose data is a
 * content URI built by FileProviderUtils from the given path.
 */
package com.vincent.filepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vincent.filepicker.common.FileProviderUtils;

import java.io.File;

public class ScanUtils {
    public static void scanFile(Context context,String filePath){
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = FileProviderUtils.getUriForFile(context,new File(filePath));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }
}
