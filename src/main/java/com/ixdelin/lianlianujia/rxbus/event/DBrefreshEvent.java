package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>刷新数据库
 */

public class DBrefreshEvent {
}
