package com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel;

/**
 * Plain holder with no validation; encryption is free text.
 */
public class WifiInfo
{
    public String ssid;		//Wifi Name
    public String encryption;	//Wifi Situation, WPA-PSK OR WPA , PSK...
    public String wifiPasswd;     //Wifi Password
}
