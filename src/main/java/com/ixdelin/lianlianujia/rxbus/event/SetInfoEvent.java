package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>修改用户信息后发送的消息
 */
public class SetInfoEvent {
}
