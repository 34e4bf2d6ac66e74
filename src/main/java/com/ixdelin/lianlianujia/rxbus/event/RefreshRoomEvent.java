package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>房间变化通知
 */
public class RefreshRoomEvent {
}
