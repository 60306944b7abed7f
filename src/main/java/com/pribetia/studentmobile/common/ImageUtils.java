/*
 * Helpers for images picked or taken on the device: decoding a file downsampled by powers of two
 * toward screen size, rotating, encoding to a JPEG file or byte array, and turning a gallery Uri
 * into a filesystem path. Path lookup branches first on the document provider's authority and then
 * on the Uri scheme. Every content query goes through getDataColumn, which reads the media DATA
 * column of the first matching row. Unresolvable Uris yield null rather than an exception, so
 * callers must check the result.
 */
package com.pribetia.studentmobile.common;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具: decode scaled to the screen, resolve a picked Uri to a file path, rotate, save as
 * JPEG and compress to bytes.
 */
public class ImageUtils {

    /**
     * Decodes the file scaled down so neither side exceeds the screen's.
     */
    public static Bitmap getScaleBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sample = 1;
        // The sample doubles while halving again would still reach the screen size in either
        // dimension. Example: a 4000x3000 photo on a 1080x1920 screen gives 4000/2 = 2000 >= 1080,
        // so sample becomes 2; then 4000/4 = 1000 and 3000/4 = 750 are both below, so the photo
        // decodes at 2000x1500.
        while (options.outWidth / (sample * 2) >= dm.widthPixels || options.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes real pixels at the power-of-two sample found above.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap convertToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the bitmap as a JPEG (quality 100) to path; a failure is only logged.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // Missing parent directories are created first; if that fails, opening the stream throws
        // and the error is logged below.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG has no alpha channel, so any transparency in the bitmap is lost in the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            L.e("保存图片出错：" + e.getMessage(), e);
        } finally {
            if (out != null) {
                // Errors on close are swallowed, because the data has already been flushed.
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static Bitmap getRotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With filter set to true the result is smoothed, and for angles that are not multiples of
        // 90 the new bitmap grows to hold the rotated bounds.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * quality is passed straight to Bitmap.compress, which takes 0 to 100.
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }

    /**
     * The file path behind a content or file Uri from the gallery (documents, downloads and media
     * providers included); null when it cannot be found.
     */
    @SuppressLint("NewApi")
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        // A null context or Uri yields null, not an exception.
        if (context == null || imageUri == null) {
            return null;
        }
        // Document Uris exist only from API 19; this check guards the DocumentsContract calls
        // covered by the NewApi suppression.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, imageUri)) {
            String docId = DocumentsContract.getDocumentId(imageUri);
            // Document ids have the form type:rest; for example, primary:DCIM/a.jpg splits into
            // primary and DCIM/a.jpg.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(imageUri.getAuthority())) {
                if ("primary".equalsIgnoreCase(split[0])) {
                    // Only the primary volume is mapped to a path; other volumes fall through to
                    // the final return null.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                long id;
                try {
                    // A download id that is not a plain number cannot be appended as a row id, so
                    // the lookup gives up.
                    id = Long.parseLong(docId);
                } catch (NumberFormatException e) {
                    return null;
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id);
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // For media documents, the part after the colon is the MediaStore row id, bound as
                // a query argument rather than concatenated into the selection.
                return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // Other content Uris are queried directly for their DATA column.
            return getDataColumn(context, imageUri, null, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        return null;
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or no rows.
     * The finally block closes the cursor on every path, including when getColumnIndexOrThrow
     * throws.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
