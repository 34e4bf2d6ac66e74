package com.ixdelin.lianlianujia.uirebild.my.event;

/**
 * 刷新用户信息 (手机号 邮箱)
 */

public class UpdataUserInfoEvent {
}
