package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>系统时间修改后，重启GW
 */
public class AmendEvent {
}
