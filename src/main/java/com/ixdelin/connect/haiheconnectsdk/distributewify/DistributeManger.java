/*
 * A lazily created singleton that implements IDistributeManger by passing each call on. Wi-Fi
 * scanning and joining go to WifiUtils, and gateway connection and Wi-Fi data sending go to the
 * shared GatewayManager. Gateway discovery starts a UDP send thread and a UDP receive thread on
 * the same port. The Context from the first getInstance call is kept for the life of the instance,
 * and the arguments of later calls are ignored.
 */
package com.ixdelin.connect.haiheconnectsdk.distributewify;

import android.content.Context;

import com.ixdelin.connect.haiheconnectsdk.constant.Constans;
import com.ixdelin.connect.haiheconnectsdk.distributewify.model.WifiModel;
import com.ixdelin.connect.haiheconnectsdk.distributewify.udp.UDPSocketReciver;
import com.ixdelin.connect.haiheconnectsdk.distributewify.udp.UDPSocketSend;
import com.ixdelin.connect.haiheconnectsdk.gateway.GatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.WifiInfo;
import com.ixdelin.connect.haiheconnectsdk.utils.WifiUtils;

import java.util.ArrayList;

public class DistributeManger implements IDistributeManger {
    private static DistributeManger instance = null;
    private Context ctx;

    private DistributeManger(Context ctx) {
        this.ctx = ctx;
    }

    public static DistributeManger getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DistributeManger.class) {
                if (instance == null) {
                    instance = new DistributeManger(ctx);
                }
            }
        }
        return instance;
    }

    @Override
    public ArrayList<WifiModel> getWifiList(boolean refresh) {
        return WifiUtils.getWifiList(ctx, refresh);
    }

    @Override
    public boolean connectWifi(String wifiName, String password,int ssid_type) {
        return WifiUtils.connectWifi(ctx, wifiName, password,ssid_type);
    }

    @Override
    public void connectGateway(String gatewayAddress) {
        GatewayManager.getInstance(ctx).connectGateway(gatewayAddress);
    }

    @Override
    public void sendWifiData(WifiInfo info,CallBack callBack) {
        // The callback is registered before the Wi-Fi info is handed over, so any event that
        // setConnectWifi raises can already reach it.
        GatewayManager.getInstance(ctx).setWifiCallback(callBack);
        GatewayManager.getInstance(ctx).setConnectWifi(info);
    }

    @Override
    public void findGatewayIp(IDistributeManger.CallBack callBack) {
        // Reads the port saved under key "udpPort", or 6666 if none is saved. The host is the
        // saved "host" value, or the broadcast address 255.255.255.255.
        int port = Constans.gatewayPort(ctx, "udpPort", 6666);
        // The sender sends one datagram and ends. The receiver binds the same port with address
        // reuse and reports the first reply, or a failure, through callBack.
        new UDPSocketSend(Constans.gatewayHost(ctx),port,"Find Ixdelin gateway").start();
        new UDPSocketReciver(port,callBack).start();
    }
}
