package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>用户登录过期，重新自动登录成功
 */

public class LoginAginEvent {
}
