/*
 * Mutable static timeouts in milliseconds for each Wi-Fi provisioning method, shared by every
 * caller. Smart-link durations default to 60000 and discovery durations to 30000.
 * AirKissConfig.startConnect() with no argument reads AirKissSmartLinkTime.
 */
package com.iot.cloud.sdk.wifi;

/**
 * 配网超时配置
 */
public class WifiConfig {
    public static int AirKissSmartLinkTime = 60 * 1000;
    public static int AirKissDiscoveryTime = 30 * 1000;
    public static int MicoSmartLinkTime = 60 * 1000;
    public static int MicoDiscoveryTime = 30 * 1000;
    public static int ESPDiscoveryTime = 30 * 1000;
    public static int TISmartLinkTime = 60 * 1000;
    public static int TIDiscoveryTime = 30 * 1000;
    public static int HFmartLinkTime = 60 * 1000;
    public static int HFDiscoveryTime = 30 * 1000;
    public static int MTKSmartLinkTime = 60 * 1000;
    public static int MTKDiscoveryTime = 30 * 1000;
    public static int QCSmartLinkTime = 60 * 1000;
    public static int QCDiscoveryTime = 30 * 1000;
    public static int RDADiscoveryTime = 30 * 1000;
}
