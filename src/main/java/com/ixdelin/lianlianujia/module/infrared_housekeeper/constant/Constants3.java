/*
 * Constant codes that sort remotes into device categories, plus the URLs of the remote-catalog
 * HTTP endpoints. Each endpoint URL is built by joining HostHW with a path. The joining happens
 * once, when the class is initialized. Reassigning HostHW afterwards does not change URLs that
 * were already built.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.constant;

public class Constants3 {

    //遥控器分类定义
    public final static int DEVICE_CUSTOM = 0x0000;
    /**
     * The literal has its high bit set, so as a Java int this value is negative (-16777216). Any
     * code that compares or sorts by category value sees it below every other code here.
     */
    public final static int DEVICE_ADD = 0xFF000000;
    public final static int DEVICE_REMOTE_TV = 0x2000;
    public final static int DEVICE_REMOTE_STB = 0x4000;
    public final static int DEVICE_REMOTE_DVD = 0x6000;
    public final static int DEVICE_REMOTE_FANS = 0x8000;
    public final static int DEVICE_REMOTE_AIR = 0xC000;
    public final static int DEVICE_REMOTE_LIGHT = 0xE000;
    public final static int DEVICE_REMOTE_PJT = 0xA000;
    public final static int DEVICE_REMOTE_DC = 0x2300;          //DC, D/C
    public final static int DEVICE_REMOTE_IPTV = 0x2100;
    public final static int DEVICE_REMOTE_BOX = 0x2500;
    public final static int DEVICE_REMOTE_AP = 0x2700;
    public final static int DEVICE_REMOTE_POWER = 0x2B00;
    public final static int DEVICE_REMOTE_ROBOT = 0x3100;
    public final static int DEVICE_REMOTE_AUDIO = 0x2900;
    public final static int DEVICE_REMOTE_SLR = 0x2D00;
    public final static int DEVICE_REMOTE_HW = 0x2F00;

    /**
     * This is also negative as an int (-33554432). Its low 16 bits are zero, as they are for
     * DEVICE_CUSTOM.
     */
    public final static int DEVICE_REMOTE_CUSTOM = 0xFE000000;

    //红外大师
    public static String HostHW = "http://203.0.113.10:8283/main/";
    // 1获取品牌
    public static String findMainBrainBrand = HostHW + "findMainBrainBrand";
    //2 获取brand表的所有型号
    public static String findAllName = HostHW + "findAllName";
    //3 品牌+状态
    public static String findMainBrandButton = HostHW + "findMainBrandButton";
    //4 品牌+快捷mode
    public static String findMainBrandOne = HostHW + "findMainBrandOne";
    //5 品牌+型号集合
    public static String findMainModelBrand = HostHW + "findMainModelBrand";

    /**
     * It is built from the same path as findMainModelBrand, so the two strings are equal.
     */
    public static String findMainModelBrand2 = HostHW + "findMainModelBrand";
}
