package com.ixdelin.connect.haiheconnectsdk.constant;

public class Constans {
    static public String serveruri = "";


    public static String ip = "";

    public static String gatewaystaring = "";

}
