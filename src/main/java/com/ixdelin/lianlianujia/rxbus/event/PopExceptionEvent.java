package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>弹框提示异常情况
 */

public class PopExceptionEvent {
}
