package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>退出登录到someMobile界面，刷新第一个房间
 */
public class RefreshFristRoom {
}
