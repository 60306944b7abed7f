/*
 * Turns connectivity changes into an app-defined broadcast and answers one-off queries about the
 * current link. onReceive reads the mobile and Wi-Fi NetworkInfo and sends a NET_CHANGE intent
 * whose NET_TYPE extra is WIFI_4G when either link is connected, or NO_WIFI_4G when neither is.
 * initNetworkType returns a value from the same constants, checking Wi-Fi before mobile.
 */
package com.pribetia.livecenter.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    public static final String NET_CHANGE ="net_change";
    public static final String NET_TYPE="net_type";
    public static final int NO_WIFI_4G=0;
    public static final int WIFI=1;
    /**
     * Holds the same value as WIFI (1); onReceive sends this value for every connected state.
     */
    public static final int WIFI_4G=1;
    public static final int ONLY_4G=3;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Mobile and Wi-Fi info are both null-checked before use.
        if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            if ((mobNetInfo != null && mobNetInfo.isConnected()) || wifiNetInfo.isConnected()) {
                // NET_CHANGE is a plain action string, so only receivers registered for that
                // string get the intent.
                Intent netChangeIntent = new Intent(NET_CHANGE);
                netChangeIntent.putExtra(NET_TYPE,WIFI_4G);
                context.sendBroadcast(netChangeIntent);
            } else if ((mobNetInfo != null && mobNetInfo.isConnected()) && !wifiNetInfo.isConnected()) {
               //仅4G
            }
        } else {
            // Reached when neither link is connected, including when both NetworkInfo objects are
            // null.
            Intent netChangeIntent = new Intent(NET_CHANGE);
            netChangeIntent.putExtra(NET_TYPE,NO_WIFI_4G);
            context.sendBroadcast(netChangeIntent);
        }
    }

    public static int initNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            // Wi-Fi is tested before mobile, so with both connected the result is WIFI (1) and
            // ONLY_4G (3) means mobile alone.
            if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                //wifi已连接
                return WIFI;
            } else if (mobNetInfo != null && mobNetInfo.isConnected()) {
                //仅4G
                return ONLY_4G;
            }
            return NO_WIFI_4G;
        } else
            return NO_WIFI_4G;
    }

}
