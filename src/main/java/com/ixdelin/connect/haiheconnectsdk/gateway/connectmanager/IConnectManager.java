/*
 * Contract for the connection layer: adding and removing listeners, connecting and closing, and a
 * state that can be queried, plus a callback for success, failure and loss.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager;

/**
 * 连接管理接口
 */

public interface IConnectManager {


    /**
     * 连接状态
     */
    enum ConnectState {
        /**
         * init applies before any attempt and connecting while an attempt is pending. connected,
         * connectFail and connectLost follow the matching callback.
         */
        init, connecting, connected, connectFail, connectLost
    }

    /**
     * 设置连接回调函数
     *
     * @param connectCallback
     */
    void setConnectCallback(ConnectCallback connectCallback);

    /**
     * 移除连接回调函数
     *
     * @param connectCallback
     */
    void removeConnectCallback(ConnectCallback connectCallback);

    /**
     * 与网关建立连接
     *
     * @param url
     */
    void connectGateway(String url);

    /**
     * 断开连接
     */
    void close();

    /**
     * 获得当前连接状态
     *
     * @return
     */
    ConnectState getConnectState();

    /**
     * 连接回调
     */
    interface ConnectCallback {
        /**
         * 连接成功
         */
        void onSuccess();

        /**
         * 连接失败
         */
        void onFailure(String message);

        /**
         * 连接断开
         */
        void onLost(String message);
    }
}
