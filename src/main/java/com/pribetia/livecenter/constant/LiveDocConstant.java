/*
 * Keeps a static registry that maps an int position to its document download thread, plus a global
 * flag for ignoring mobile data.
 */
package com.pribetia.livecenter.constant;

import com.pribetia.livecenter.common.LiveDocDownloadThread;

import java.util.HashMap;
import java.util.Map;

public class LiveDocConstant {
    /**
     * A plain HashMap. Putting the same position again replaces the earlier thread, and
     * getLiveDocMap returns null for a position that was never put.
     */
    private static Map<Integer, LiveDocDownloadThread> liveDocDownloadStackMap = new HashMap<>();

    public static boolean ignoreMobile = false; //是否忽略流量


    public static void putLiveDocMap(int position, LiveDocDownloadThread liveDocDownloadThread) {
        liveDocDownloadStackMap.put(position, liveDocDownloadThread);
    }

    public static LiveDocDownloadThread getLiveDocMap(int position) {
        return liveDocDownloadStackMap.get(position);
    }
}
