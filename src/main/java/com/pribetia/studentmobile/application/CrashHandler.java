/*
 * Installs itself as the process-wide uncaught-exception handler. On a crash it writes one log
 * file and then passes the exception to the handler that was installed before it. init must run
 * once, early, with any Context; saveCrashInfo reads the stored application context to find
 * filesDir/crash.
 */
package com.pribetia.studentmobile.application;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常捕获：把未捕获的异常写入 filesDir/crash 下的日志文件，再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    /**
     * This instance is created eagerly when the class loads, and getInstance always returns this
     * same object.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only the application context is kept, so no Activity stays reachable from this static
        // singleton.
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // This guard stops a second init call from recording this handler as its own predecessor.
        // That would make uncaughtException call itself without end.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(thread, ex);
        // If there was no earlier handler, the method returns after writing the log and this code
        // does not end the process.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 保存异常信息及设备信息到文件
     */
    private void saveCrashInfo(Thread thread, Throwable ex) {
        // The name has second precision. A second crash in the same second gets the same name, and
        // FileWriter without append truncates the earlier file.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        File dir = new File(mContext.getFilesDir(), "crash");
        // If the directory is missing and cannot be created, the crash is simply not logged, and
        // the earlier handler still runs.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // try-with-resources closes the writer. Any write failure is only logged, so
        // uncaughtException still reaches the earlier handler.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            writer.println("time=" + time);
            writer.println("device=" + Build.MANUFACTURER + " " + Build.MODEL + ", android " + Build.VERSION.RELEASE);
            writer.println("thread=" + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "保存异常信息失败", e);
        }
    }
}
