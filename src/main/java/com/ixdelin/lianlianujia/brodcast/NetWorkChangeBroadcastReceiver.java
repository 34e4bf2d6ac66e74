/*
 * Answers every delivered broadcast, whatever its content, by scanning all networks known to
 * ConnectivityManager for a connected WiFi entry. When one is found it posts a WiFi-change event
 * and a network-state event carrying that network's extra info on RxBus. If no WiFi network is
 * connected, nothing is posted.
 */
package com.ixdelin.lianlianujia.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixdelin.lianlianujia.lan.event.NetWorkWifiChangeEvent;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.NetWorkStateEvent;

/**
 * 类描述: 网络变化广播监听
 */

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo[] netInfo = mConnectivityManager.getAllNetworkInfo();
            for (int i = 0; i < netInfo.length; i++) {
                if (netInfo[i].getType() == ConnectivityManager.TYPE_WIFI) {
                    NetworkInfo.State state = netInfo[i].getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        RxBus.getInstance().post(new NetWorkWifiChangeEvent(0));
                        RxBus.getInstance().post(new NetWorkStateEvent(netInfo[i].getExtraInfo()));
                        // Stops at the first connected WiFi entry, so each broadcast posts the two
                        // events at most once.
                        break;
                    }
                }
            }
        }
    }

}
