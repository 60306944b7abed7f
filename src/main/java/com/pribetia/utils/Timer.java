/*
 * A static minute countdown built on CountDownTimer. It forwards each tick as whole seconds
 * remaining, then signals the end.
 */
package com.pribetia.utils;

import android.os.CountDownTimer;

/**
 * 倒计时：每秒回调剩余秒数，结束时回调 onFinished
 */
public class Timer {

    public interface CountDownListener {
        void updateProgress(Long secondsLeft);

        void onFinished();
    }

    /**
     * 开始一个新的倒计时
     *
     * @param minutes 分钟数
     */
    public static void countDown(int minutes, final CountDownListener listener) {
        // Minutes become milliseconds as a long, e.g. 2 gives 120000, with a tick every 1000 ms.
        new CountDownTimer(minutes * 60 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Remaining time is truncated to whole seconds, e.g. 119500 ms left reports
                    // 119.
                    listener.updateProgress(millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }.start();
    }
}
