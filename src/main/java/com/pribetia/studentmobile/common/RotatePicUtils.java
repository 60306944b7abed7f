/*
 * Reads the EXIF orientation tag of a photo file and maps it to a clockwise angle, and rotates a
 * bitmap by a given angle. Passing readPictureDegree's result to rotateImageView turns the photo
 * upright.
 */
package com.pribetia.studentmobile.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 照片方向: reads the EXIF orientation of a photo and turns the bitmap upright.
 */
public class RotatePicUtils {

    /**
     * The rotation stored in the file's EXIF data: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag counts as ORIENTATION_NORMAL; any value other than the three plain
            // rotations, mirrored ones included, leaves degree at 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is reported only by a stack trace and is treated as 0 degrees.
            e.printStackTrace();
        }
        return degree;
    }

    public static Bitmap rotateImageView(int angle, Bitmap bitmap) {
        // A null bitmap or a zero angle returns the same bitmap object; otherwise a new rotated
        // bitmap is created.
        if (bitmap == null || angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
