/*
 * Carries the outcome of a connection attempt in public mutable fields, with no methods.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

public class ConnectCompleteEvent {
    //是否联网成功
    public boolean isSuccess;

    //失败信息
    public String failReason;

    //ip地址
    public String serverURI;

    //是否自动重连
    public boolean reconnect;
}
