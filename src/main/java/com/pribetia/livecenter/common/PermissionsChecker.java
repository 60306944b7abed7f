/*
 * Checks runtime permissions through ContextCompat and also probes the camera and microphone by
 * actually opening them. lacksPermissions returns true at the first listed permission that is not
 * granted, and false for an empty list. hasCameraPermission and hasRecordAudioPermission count a
 * failure, or microphone output that never changes, as a missing permission. Both release the
 * device they opened before returning.
 */
package com.pribetia.livecenter.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {
    /**
     * Audio, camera and storage permissions checked or requested together.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final int REQUIRE_PERMISSION_CODE = 10;

    public static final String[] WRITE_EXTERNAL_STORAGE_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 10011;

    public static boolean lacksPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission, context)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(String permission, Context context) {

        // True when the permission is not granted.
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission() {
        Camera camera = null;
        boolean hasCamera = true;
        try {
            // Camera.open() opens the first back-facing camera and throws when access is denied or
            // the camera is in use; it returns null when there is no back camera, so getParameters
            // then throws and the result is false.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            hasCamera = false;
        }
        if (camera != null) {
            camera.release();
        }

        return hasCamera;

    }

    public static boolean hasRecordAudioPermission() {
        // 8000 Hz mono 16-bit PCM; the recorder buffer is twice the minimum size and each read
        // fills one minimum-size frame.
        final int sampleRate = 8000;
        final int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);//一帧 wav 数据
        AudioRecord audioRecord = new AudioRecord(AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);//创建AudioRecorder对象
        try {
            // Throws when the recorder did not initialise, which is reported as no permission
            // after releasing it.
            audioRecord.startRecording();
        } catch (Exception ex) {
            audioRecord.release();
            return false;
        }

        byte[] audioStamp = new byte[minBuffer];
        int num = 0;
        try {
            while (true) {
                audioRecord.read(audioStamp, 0, minBuffer);
            /*
                判断权限：
                如果某个数连续>10000 次 一模一样，说明没有权限
             */
                // 上一个字节，9999 表示本帧尚未读取
                int sameCounter = 9999;
                // Any byte differing from its predecessor in the same frame proves real input and
                // returns true; for example bytes 0, 0, 5 return at the 5.
                for (byte item : audioStamp) {
                    if (sameCounter != 9999 && sameCounter != item) {
                        return true;
                    }
                    num++;
                    sameCounter = item;
                }

                // num counts bytes across frames, so with 640-byte frames of one repeated byte,
                // the sixteenth frame brings num to 10240 and returns false, while fifteen give
                // only 9600.
                if (num > 10000) {
                    return false;
                }
            }
        } finally {
            // stop can throw if recording never truly started; the exception is ignored so that
            // release still runs.
            try {
                audioRecord.stop();
            } catch (Exception ex) {
            }
            audioRecord.release();
        }
    }
}
