/*
 * Runs one cloud dictation session while this dialog is shown. Creating the dialog inflates the
 * layout and at once creates and starts a SpeechRecognizer. Every recognizer callback is forwarded
 * to the listener the caller set, and the state text is updated along the way. The last result, an
 * error, or a tap on the done button closes the dialog, and onDestroyView then cancels and
 * destroys the recognizer.
 */
package com.pribetia.askquestions.views.widget.m_speech;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.pribetia.askquestions.R;

/**
 * 语音听写弹窗：打开即开始听写，结果交给调用方设置的 RecognizerListener；
 * 收到最后一段结果或出错时关闭，点击“说完了”停止听写。
 */
public class RecognizeDialog extends DialogFragment {

    /**
     * May stay null. Each forwarding call checks it, so dictation still runs and the dialog still
     * closes without a listener.
     */
    private RecognizerListener recognizerListener;
    /**
     * Created in startListening and released and nulled in onDestroyView. The done button checks
     * it for null.
     */
    private SpeechRecognizer recognizer;
    /**
     * Assigned before startListening runs, so the onBeginOfSpeech and onEndOfSpeech callbacks can
     * write to it.
     */
    private TextView tvState;

    public static RecognizeDialog newInstance() {
        return new RecognizeDialog();
    }

    public void setRecognizerListener(RecognizerListener recognizerListener) {
        this.recognizerListener = recognizerListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.asks_dialog_recognize, null);
        tvState = root.findViewById(R.id.tv_recognize_state);
        root.findViewById(R.id.tv_recognize_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recognizer != null) {
                    // Stopping asks the recognizer to finish with the audio it already has, unlike
                    // cancel in onDestroyView.
                    recognizer.stopListening();
                }
                // The state-loss variant does not throw if the dialog closes after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });
        dialog.setContentView(root);
        // Called only after tvState is set. Each call to onCreateDialog creates a fresh
        // recognizer.
        startListening();
        return dialog;
    }

    private void startListening() {
        // The init result code is ignored, so parameters are set and listening starts whatever the
        // code is.
        recognizer = SpeechRecognizer.createRecognizer(getActivity(), new InitListener() {
            @Override
            public void onInit(int code) {
            }
        });
        // 云端听写，返回 json，普通话
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        // Silence timeouts in milliseconds: 4000 before speech starts and 1000 after speech ends.
        // ASR_PTT "1" asks for punctuation in the result.
        recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        recognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
        recognizer.setParameter(SpeechConstant.ASR_PTT, "1");
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                if (recognizerListener != null) recognizerListener.onVolumeChanged(volume, data);
            }

            @Override
            public void onBeginOfSpeech() {
                tvState.setText("正在听...");
                if (recognizerListener != null) recognizerListener.onBeginOfSpeech();
            }

            @Override
            public void onEndOfSpeech() {
                tvState.setText("正在识别...");
                if (recognizerListener != null) recognizerListener.onEndOfSpeech();
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                // The listener gets the final segment before the dialog closes.
                if (recognizerListener != null) recognizerListener.onResult(result, isLast);
                if (isLast) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(SpeechError error) {
                // Forwards the error first, then closes. onDestroyView still releases the
                // recognizer.
                if (recognizerListener != null) recognizerListener.onError(error);
                dismissAllowingStateLoss();
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                if (recognizerListener != null) recognizerListener.onEvent(eventType, arg1, arg2, obj);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field keeps a late done-button tap from touching a destroyed recognizer.
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
    }
}
