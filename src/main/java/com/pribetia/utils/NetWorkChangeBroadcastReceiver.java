/*
 * Reports connectivity changes in two ways. onReceive reads the mobile and Wi-Fi NetworkInfo from
 * ConnectivityManager and picks a type code. It then sends an app broadcast with action NET_CHANGE
 * and extra NET_TYPE, and posts a NetWorkChangeBus with the same code on the default EventBus.
 * initNetworkType is a static query that gives the current type without waiting for a broadcast.
 */
package com.pribetia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pribetia.common.event.NetWorkChangeBus;

import org.greenrobot.eventbus.EventBus;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    /**
     * 无网络
     */
    public static final int NO_WIFI_4G = 0;
    /**
     * Wifi网络
     */
    public static final int WIFI = 1;

    /**
     * Wifi 网络，4G网络
     */
    public static final int WIFI_4G = 1;

    /**
     * 4G网络
     */
    public static final int ONLY_4G = 3;
    /**
     * 自定义的网络改变广播
     */
    public static final String NET_CHANGE = "net_change";
    /**
     * 网络类型键值对，其值参照上面的定义的常量
     */
    public static final String NET_TYPE = "net_type";
    /**
     * Holds the code from the last onReceive call on this instance that matched a branch; it is
     * set just before each EventBus post.
     */
    private int netType;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 没有网络
        if (mobileInfo != null && !mobileInfo.isConnected() && (wifiInfo == null || !wifiInfo.isConnected())) {
            Intent net_change = new Intent(NET_CHANGE);
            net_change.putExtra(NET_TYPE, NO_WIFI_4G);
            context.sendBroadcast(net_change);
            netType = NO_WIFI_4G;
            EventBus.getDefault().post(new NetWorkChangeBus(netType));
        }
        // Wifi 或 4G 网络
        else if ((mobileInfo != null && mobileInfo.isConnected()) || (wifiInfo != null && wifiInfo.isConnected())) {
            // A connection on either interface is reported as WIFI_4G.
            Intent net_change = new Intent(NET_CHANGE);
            net_change.putExtra(NET_TYPE, WIFI_4G);
            context.sendBroadcast(net_change);
            netType = WIFI_4G;
            EventBus.getDefault().post(new NetWorkChangeBus(netType));
        }
        // 4G 网络
        else if (mobileInfo != null && mobileInfo.isConnected() && (wifiInfo == null || !wifiInfo.isConnected())) {
            Intent net_change = new Intent(NET_CHANGE);
            net_change.putExtra(NET_TYPE, ONLY_4G);
            context.sendBroadcast(net_change);
            netType = ONLY_4G;
            EventBus.getDefault().post(new NetWorkChangeBus(netType));
        }
    }

    /**
     * 获取当前的网络
     */
    public static int initNetworkType(Context context) {
        // Wi-Fi takes precedence: WIFI is returned even when mobile is connected too, and ONLY_4G
        // only when mobile alone is connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 没有网络
        if (!(mobileInfo != null && mobileInfo.isConnected()) && (wifiInfo == null || !wifiInfo.isConnected())) {
            return NO_WIFI_4G;
        }
        // Wifi 网络
        else if (wifiInfo != null && wifiInfo.isConnected()) {
            return WIFI;
        }
        // 4G 网络
        else if (mobileInfo != null && mobileInfo.isConnected() && (wifiInfo == null || !wifiInfo.isConnected())) {
            return ONLY_4G;
        }
        return NO_WIFI_4G;
    }


}
