package com.ixdelin.lianlianujia.uirebild.my.event;

/**
 * 设备操作 刷新
 */

public class RefreshDeviceEvent {
}
