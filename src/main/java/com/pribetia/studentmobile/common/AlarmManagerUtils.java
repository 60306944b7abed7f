/*
 * Polls the server configuration on a repeating timer and stops polling once the server reports
 * maintenance. The constructor starts a java.util.Timer that first fires after 1 s and then every
 * 900000 ms (15 minutes). Each tick posts message 1 to the Handler, so checkConfig runs on the
 * Handler's thread rather than the timer thread. checkConfig requests a config refresh, and its
 * onFinish callback cancels the timer when isMaintaining() returns 1 and
 * BuildConfig.IGNORE_MAINTAINING is false.
 */
package com.pribetia.studentmobile.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pribetia.bztconfig.BztConfig;
import com.pribetia.bztconfig.service.IConfigUpdateService;
import com.pribetia.studentmobile.BuildConfig;

import java.util.Timer;
import java.util.TimerTask;

public class AlarmManagerUtils {

    private static AlarmManagerUtils instance;

    private Context mContext;
    Timer timer;
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * init must run on a thread that has a Looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Log.i("", "handleMessage: 进入定时");
                checkConfig();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns null until init has been called.
     */
    public static AlarmManagerUtils getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance and starts the timer; later calls keep that
     * instance and ignore their context.
     */
    public static void init(Context context) {
        if (null == instance) {
            synchronized (AlarmManagerUtils.class) {
                if (null == instance) {
                    instance = new AlarmManagerUtils(context);
                }
            }
        }
    }

    private AlarmManagerUtils(Context context) {
        mContext = context;
        instance = this;
        startTimer();
    }

    // 定时循环检测
    private void startTimer() {
        timer = new Timer();
        timer.schedule(task, 1000, 900000);
    }

    private void stopTimer() {
        timer.cancel();
        timer = null;
    }


    /**
     * 检测是否在维护
     */
    private void checkConfig() {
        BztConfig.getDefault().updateServerConfig(new IConfigUpdateService.ConfigUpdateCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                if (1 == BztConfig.getDefault().getServerConfigService().isMaintaining() && !BuildConfig.IGNORE_MAINTAINING) { // 在维护中
                    stopTimer();
                }
            }
        });
    }

}
