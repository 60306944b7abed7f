/*
 * Records one short video with the old Camera API and returns its path. The camera opens only once
 * the preview surface exists, and it is released when the surface goes away. Tapping the record
 * button toggles between idle and recording, and recorder being non-null is what marks recording.
 * startRecord unlocks the camera for MediaRecorder and starts a once-a-second timer. stopRecord
 * stops it, relocks the camera through releaseRecorder, and then either returns the file with
 * RESULT_OK and finishes, or deletes the file.
 */
package com.pribetia.askquestions.views.widget.smallVideo.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetia.askquestions.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 小视频拍摄：全屏预览，点击开始录像，再次点击或到达最长时长后结束，
 * 录好的文件路径以 "path" 返回给调用方（RESULT_OK）
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    public static final String EXTRA_MODE = "mode";
    public static final String RESULT_PATH = "path";
    /**
     * 模式：257 仅拍照，258 仅录像，259 拍照和录像
     */
    private static final int MAX_DURATION_MS = 15000;

    private SurfaceView svPreview;
    private TextView tvTime;
    private TextView tvRecord;
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    private long startTime;
    /**
     * Created on the main thread with the activity, so tick runs there and may touch tvTime.
     */
    private final Handler handler = new Handler();
    /**
     * Re-posts itself every second until releaseRecorder removes it. For example, 75 seconds
     * elapsed gives 75 / 60 = 1 and 75 % 60 = 15, shown as "01:15".
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            tvTime.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    public static void startForResult(Activity activity, int requestCode, int mode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_camera);
        svPreview = findViewById(R.id.sv_camera_preview);
        tvTime = findViewById(R.id.tv_camera_time);
        tvRecord = findViewById(R.id.tv_camera_record);
        // Opening the camera waits for surfaceCreated, because the preview needs the holder's
        // surface.
        svPreview.getHolder().addCallback(this);
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord(true);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera. If there is none, open returns null and the next
            // call throws, which the RuntimeException catch turns into the toast and finish.
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Discards any recording in progress and relocks the camera before the camera is released,
        // which must happen in this order.
        stopRecord(false);
        releaseCamera();
    }

    private void startRecord() {
        // camera is null before the surface exists or after opening it failed, so the tap does
        // nothing then.
        if (camera == null) {
            return;
        }
        // Files go into the app cache under "video", named by the current time in milliseconds.
        File dir = new File(getCacheDir(), "video");
        dir.mkdirs();
        videoFile = new File(dir, System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder can use the camera only while it is unlocked. releaseRecorder locks it
            // again.
            camera.unlock();
            recorder.setCamera(camera);
            // MediaRecorder requires the sources before setProfile and setProfile before the
            // output file. Changing this order makes prepare or the setters throw.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            recorder.setOrientationHint(90);
            // When 15000 ms is reached, the recorder stops by itself and reports
            // MAX_DURATION_REACHED, which onInfo turns into a delivering stop.
            recorder.setMaxDuration(MAX_DURATION_MS);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(svPreview.getHolder().getSurface());
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord(true);
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Nulls recorder and relocks the camera, so the next tap can try again.
            releaseRecorder();
            Toast.makeText(this, "录像失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set after start succeeds, so the timer counts from the real start of recording.
        startTime = SystemClock.elapsedRealtime();
        handler.post(tick);
        tvRecord.setText("点击完成");
    }

    /**
     * @param deliver true 时把录好的文件返回给调用方并关闭界面
     */
    private void stopRecord(boolean deliver) {
        // Makes repeated calls harmless, for example when the maximum duration is reached and the
        // surface is then destroyed.
        if (recorder == null) {
            return;
        }
        try {
            // stop throws RuntimeException when no valid data was recorded, such as after a very
            // short tap-tap. The file is then dropped and not returned.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            deliver = false;
        }
        // The recorder is released and the camera relocked before the result is set or the file
        // deleted.
        releaseRecorder();
        if (deliver) {
            Intent data = new Intent();
            data.putExtra(RESULT_PATH, videoFile.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        } else {
            videoFile.delete();
        }
    }

    private void releaseRecorder() {
        // Stops the timer, and also runs on the startRecord failure path.
        handler.removeCallbacks(tick);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            // Takes the camera back from MediaRecorder so preview and release keep working.
            camera.lock();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Runs from surfaceDestroyed after stopRecord, so the camera is already locked again
            // here.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
