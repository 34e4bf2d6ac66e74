/*
 * Singleton that tracks one connection state and fans gateway connection events out to any number
 * of listeners. On construction it registers its single internal callback with GatewayManager.
 * Each success, failure or loss event first updates the state, then calls the listeners in the
 * order they were added. connectGateway sets the state to connecting before it delegates, so other
 * managers can read getConnectState to decide whether to connect, wait or act at once.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager;

import android.content.Context;

import com.ixdelin.connect.haiheconnectsdk.gateway.GatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.IGatewayManager;

import java.util.ArrayList;

/**
 * 连接manger
 */

public class ConnectManager implements IConnectManager {

    private static ConnectManager instance;

    private IGatewayManager gatewayManager;

    /**
     * Stays init until the first connectGateway call. After that it changes only through
     * connectGateway or the internal callback.
     */
    private ConnectState state = ConnectState.init;

    private ConnectCallback callback = new ConnectCallback() {
        /**
         * 连接成功
         */
        @Override
        public void onSuccess() {
            state = ConnectState.connected;
            int size = callbacks.size();
            for (int i = 0; i < size; i++)
                callbacks.get(i).onSuccess();
        }

        /**
         * 连接失败
         */
        @Override
        public void onFailure(String message) {
            state = ConnectState.connectFail;
            int size = callbacks.size();
            for (int i = 0; i < size; i++)
                callbacks.get(i).onFailure(message);
        }

        /**
         * 连接断开
         */
        @Override
        public void onLost(String message) {
            state = ConnectState.connectLost;
            int size = callbacks.size();
            for (int i = 0; i < size; i++)
                callbacks.get(i).onLost(message);
        }
    };

    private ArrayList<ConnectCallback> callbacks = new ArrayList<>();

    /**
     * Routing gateway events through this one internal callback is what lets many listeners added
     * later share them.
     */
    private ConnectManager(Context context) {
        gatewayManager = GatewayManager.getInstance(context);
        gatewayManager.setConnectCallback(callback);
    }

    /**
     * 单例模式
     *
     * @param context
     * @return
     */
    public static ConnectManager getInstance(Context context) {
        if (instance == null)
            synchronized (ConnectManager.class) {
                if (instance == null)
                    instance = new ConnectManager(context);
            }
        return instance;
    }

    @Override
    public void setConnectCallback(ConnectCallback connectCallback) {
        // Duplicates are not filtered, so a listener added twice receives each event twice.
        callbacks.add(connectCallback);
    }

    @Override
    public void removeConnectCallback(ConnectCallback connectCallback) {
        callbacks.remove(connectCallback);
    }

    @Override
    public void connectGateway(String uri) {
        // Set before delegating, so a caller that checks the state during the attempt sees
        // connecting and does not start a second connection.
        state = ConnectState.connecting;
        gatewayManager.connectGateway(uri);
    }

    @Override
    public void close() {
        // The state is not changed here; it moves only when a gateway event arrives.
        gatewayManager.close();
    }

    @Override
    public ConnectState getConnectState() {
        return state;
    }

}
