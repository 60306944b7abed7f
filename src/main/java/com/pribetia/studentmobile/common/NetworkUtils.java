package com.pribetia.studentmobile.common;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

    /**
     * 检测是否联网
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline.
        if (manager.getActiveNetworkInfo() != null) {
            return manager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }
}
