/*
 * Shows a bottom dialog with a single button that toggles between starting and finishing a
 * microphone recording, plus a running mm:ss timer. The recorder field doubles as the state: null
 * means idle and non-null means recording. startRecord, finishRecord, releaseRecorder and
 * onDestroyView keep that field in step with the tick runnable and the output file. A finished
 * file goes to the registered listener and the dialog dismisses itself; a failed or abandoned take
 * has its file deleted.
 */
package com.pribetia.askquestions.views.widget.RecordDialog;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetia.askquestions.R;
import com.pribetia.common.ObjectIdFile;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 录音弹窗：点击开始录音，再次点击完成，录好的文件通过 OnRecordFileListener 交给调用方。
 * 录音文件保存在应用缓存目录 record/ 下（AAC，.m4a）
 */
public class RecordPickerDialog extends DialogFragment {
    private static final String KEY_CANCELABLE = "cancelable";

    private OnRecordFileListener recordFileListener;
    private MediaRecorder recorder;
    /**
     * The file of the current take, created by startRecord and set back to null by finishRecord.
     */
    private ObjectIdFile recordFile;
    /**
     * Base for the timer, read from elapsedRealtime so that changes to the wall clock do not shift
     * it.
     */
    private long startTime;
    private TextView tvTime;
    private TextView tvRecord;
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: 125000 ms elapsed gives 125 s, shown as 02:05. The runnable reposts itself
            // every second until releaseRecorder removes it.
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            tvTime.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * @param cancelable 点击外部或返回键是否关闭弹窗
     */
    public static RecordPickerDialog newInstance(boolean cancelable) {
        RecordPickerDialog dialog = new RecordPickerDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_CANCELABLE, cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    public void setRecordFileListener(OnRecordFileListener recordFileListener) {
        this.recordFileListener = recordFileListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, or no flag in them, the dialog is cancelable.
        setCancelable(getArguments() == null || getArguments().getBoolean(KEY_CANCELABLE, true));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View root = LayoutInflater.from(getActivity()).inflate(R.layout.asks_dialog_record, null);
        tvTime = root.findViewById(R.id.tv_record_time);
        tvRecord = root.findViewById(R.id.tv_record);
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recorder being non-null is the only recording flag, so the same button starts a
                // take and then finishes it.
                if (recorder == null) {
                    startRecord();
                } else {
                    finishRecord();
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Pinned to the bottom of the screen at full width and content height.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private void startRecord() {
        File dir = new File(getActivity().getCacheDir(), "record");
        dir.mkdirs();
        // The file name is the current time in milliseconds plus .m4a, so two takes share a name
        // only if both start in the same millisecond.
        recordFile = new ObjectIdFile(new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath());
        recorder = new MediaRecorder();
        try {
            recordFile.createNewFile();
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start. Calling them out of order throws IllegalStateException, which the
            // RuntimeException branch catches.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // On failure the recorder is released and nulled, so the next tap starts again from
            // scratch.
            releaseRecorder();
            recordFile.delete();
            Toast.makeText(getActivity(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The timer starts only after start() has succeeded.
        startTime = SystemClock.elapsedRealtime();
        handler.post(tick);
        tvRecord.setText("点击完成");
    }

    private void finishRecord() {
        try {
            // stop() throws a RuntimeException when no valid audio was captured, for example after
            // an immediate second tap. The partial file is then discarded and the dialog closes.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            recordFile.delete();
            recordFile = null;
            Toast.makeText(getActivity(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        // Released before the listener runs, so the file is closed by the time the caller receives
        // it.
        releaseRecorder();
        if (recordFileListener != null) {
            recordFileListener.onGetRecordFile(recordFile);
        }
        recordFile = null;
        dismiss();
    }

    private void releaseRecorder() {
        // Always removes the tick; when recorder is already null, nothing else happens.
        handler.removeCallbacks(tick);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onDestroyView() {
        // 未完成的录音随弹窗关闭一起丢弃
        if (recorder != null) {
            releaseRecorder();
            recordFile.delete();
        }
        super.onDestroyView();
    }

    public interface OnRecordFileListener {
        void onGetRecordFile(ObjectIdFile recordFile);
    }
}
