/*
 * Contract for Wi-Fi provisioning: list and join networks, connect to a gateway, send it Wi-Fi
 * data and find its address. Results arrive through CallBack, tagged by EventNames.
 */
package com.ixdelin.connect.haiheconnectsdk.distributewify;

import com.ixdelin.connect.haiheconnectsdk.distributewify.model.WifiModel;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.WifiInfo;

import java.util.ArrayList;

public interface IDistributeManger {

    public ArrayList<WifiModel> getWifiList(boolean refresh);

    public boolean connectWifi(String wifiName, String password,int ssid_type);

    public void connectGateway(String gatewayAddress);

    public void sendWifiData(WifiInfo info, CallBack callBack);

    public void findGatewayIp(CallBack callBack);


    enum EventNames {
        WifiData, GatewayIp
    }

    public interface CallBack {
        /**
         * For GatewayIp, the UDP threads pass the sender's InetAddress first, then the reply text.
         */
        public void onEvent(EventNames eventName, Object... objects);

        public void onFail(EventNames eventName);
    }

}
