// Stand-in for KLog (com.socks.library), written from this app's callers: logs a message through android.util.Log, tagged with the calling class and line.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    public static void e(String msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    /** Logs at assert level. */
    public static void a(String msg) {
        Log.println(Log.ASSERT, tag(), String.valueOf(msg));
    }

    private static String tag() {
        // [0] getStackTrace, [1] tag, [2] e/a, [3] the caller.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length < 4) {
            return "KLog";
        }
        StackTraceElement caller = stack[3];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
    }
}
