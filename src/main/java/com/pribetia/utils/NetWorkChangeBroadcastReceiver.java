package com.pribetia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pribetia.common.event.NetWorkChangeBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Each change is reported twice with the same code: as a NET_CHANGE broadcast carrying NET_TYPE,
 * and as a NetWorkChangeBus event.
 */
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
     * Holds the code most recently posted; it is left unchanged when no branch matches.
     */
    private int netType;

    @Override
    public void onReceive(Context context, Intent intent) {
        // getNetworkInfo returns null for a network type the device does not support, so
        // mobileInfo is null-checked before use.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 没有网络
        if (mobileInfo != null && !mobileInfo.isConnected() && (wifiInfo == null || !wifiInfo.isConnected())) {
            // This branch is taken only when mobile info exists; with no mobile info the
            // no-network state is not reported here.
            Intent net_change = new Intent(NET_CHANGE);
            net_change.putExtra(NET_TYPE, 0);
            context.sendBroadcast(net_change);
            netType = 0;
            EventBus.getDefault().post(new NetWorkChangeBus(netType));
        }
        // Wifi 或 4G 网络
        else if ((mobileInfo != null && mobileInfo.isConnected()) || (wifiInfo != null && wifiInfo.isConnected())) {
            // A connection on either interface is reported as 1, the value shared by WIFI and
            // WIFI_4G.
            Intent net_change = new Intent(NET_CHANGE);
            net_change.putExtra(NET_TYPE, 1);
            context.sendBroadcast(net_change);
            netType = 1;
            EventBus.getDefault().post(new NetWorkChangeBus(netType));
        }
        // 4G 网络
        else if (mobileInfo != null && mobileInfo.isConnected() && (wifiInfo == null || !wifiInfo.isConnected())) {
            Intent net_change = new Intent(NET_CHANGE);
            net_change.putExtra(NET_TYPE, 3);
            context.sendBroadcast(net_change);
            netType = 3;
            EventBus.getDefault().post(new NetWorkChangeBus(netType));
        }
    }

    /**
     * 获取当前的网络
     */
    public static int initNetworkType(Context context) {
        // Wi-Fi takes precedence: 1 is returned even when mobile is connected too, and 3 only when
        // mobile alone is connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 没有网络
        if (!(mobileInfo != null && mobileInfo.isConnected()) && (wifiInfo == null || !wifiInfo.isConnected())) {
            return 0;
        }
        // Wifi 网络
        else if (wifiInfo != null && wifiInfo.isConnected()) {
            return 1;
        }
        // 4G 网络
        else if (mobileInfo != null && mobileInfo.isConnected() && (wifiInfo == null || !wifiInfo.isConnected())) {
            return 3;
        }
        return 0;
    }


}
