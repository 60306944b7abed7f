// Stand-in for the iFlytek speech SDK's SpeechRecognizer (com.iflytek.cloud), a host not rebuilt: with no microphone
// service to reach, a dictation hears no speech and reports an error to its listener.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener recognizerListener) {
        listener = recognizerListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == recognizerListener) {
                    listener = null;
                    recognizerListener.onError(new SpeechError(ErrorCode.ERROR_NO_SPEECH_SERVICE, "语音服务不可用"));
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    /**
     * Stopping drops the listener, so no result or error follows. The SDK's stopListening ends the
     * recording and still delivers the result for the speech so far.
     */
    public void stopListening() {
        cancel();
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
