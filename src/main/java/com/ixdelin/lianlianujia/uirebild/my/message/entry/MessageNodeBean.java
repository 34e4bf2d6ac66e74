package com.ixdelin.lianlianujia.uirebild.my.message.entry;

/**
 * 报警详情的一条记录。调用方只把它放在列表里，不读字段。
 */
public class MessageNodeBean {

}
