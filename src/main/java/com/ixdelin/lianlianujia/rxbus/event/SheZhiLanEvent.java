package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>查询智能门锁参数
 */

public class SheZhiLanEvent {
}
