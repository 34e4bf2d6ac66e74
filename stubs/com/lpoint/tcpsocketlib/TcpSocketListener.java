package com.lpoint.tcpsocketlib;

/**
 * Stand-in for TcpSocketLib (com.lpoint.tcpsocketlib): what a TcpClient reports, on the main
 * thread.
 */
public interface TcpSocketListener {

    void onConnException(Exception e);

    void onMessage(String message);

    void onListenerException(Exception e);

    void onSendMsgSuccess(String hostAddress);

    void onSendMsgException(Exception e);

    void onCloseException(Exception e);
}
