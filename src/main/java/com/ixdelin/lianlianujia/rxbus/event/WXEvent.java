package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <微信登录>
 */
public class WXEvent {
}
