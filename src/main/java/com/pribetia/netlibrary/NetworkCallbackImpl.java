/*
 * Logs network changes reported by the system's connectivity callback, at error log level under
 * the library's shared tag. Connect and loss events only log a fixed message. A capability change
 * is logged only once the network is validated: Wi-Fi is recognised from the transport flags, and
 * any other transport is classified through NetworkUtils.getNetType().
 */
package com.pribetia.netlibrary;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.pribetia.netlibrary.type.NetType;
import com.pribetia.netlibrary.utils.NetworkUtils;

import static com.pribetia.netlibrary.utils.Constants.LOG_TAG;

/**
 * 通过ConnectivityManager.NetworkCallback监听网络变化
 */

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    //网络可用时
    @Override
    public void onAvailable(Network network) {
        // The superclass call runs first, so only the log line below is added to the default
        // behaviour.
        super.onAvailable(network);
        // Log.e is used for a plain status message, so it shows at error level under LOG_TAG.
        Log.e(LOG_TAG, NetworkCallbackImpl.class.getSimpleName() + " >>> " + "网络已连接");
    }

    //网络断开时
    @Override
    public void onLost(Network network) {
        // Fires for the network passed in, so with several networks one loss can be logged while
        // another network is still up.
        super.onLost(network);
        Log.e(LOG_TAG, NetworkCallbackImpl.class.getSimpleName() + " >>> " + "网络已中断");
    }

    //当网络改变时
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Networks that have not passed validation fall through every branch below and log
        // nothing.
        super.onCapabilitiesChanged(network, networkCapabilities);
        //网络已验证可用
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // 判断是否为WIFI
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                // The Wi-Fi transport is checked first, so NetworkUtils is only consulted for
                // non-Wi-Fi networks.
                Log.e(LOG_TAG, NetworkCallbackImpl.class.getSimpleName() + "网络发生变更，类型为：WiFi");
            } else {
                // CMWAP和CMNET
                NetType netType = NetworkUtils.getNetType();
                // getNetType() may give null, and then the change is not logged at all.
                if (netType != null) {
                    Log.e(LOG_TAG, NetworkCallbackImpl.class.getSimpleName() + "网络发生变更，类型为：" + netType.name());
                }
            }
        }
    }

}
