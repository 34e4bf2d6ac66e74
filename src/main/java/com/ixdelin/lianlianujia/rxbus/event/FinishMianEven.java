package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>登录成功后，关闭掉开屏界面
 */
public class FinishMianEven {
}
