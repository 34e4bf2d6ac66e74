/*
 * The flags are volatile, so threads see each other's writes without locks. Only setConnected has
 * a rule: a lost connection also clears subscribed, and the listener is told only when connected
 * really changes. Nothing here clears started or stopped once they are set.
 */
package com.iot.cloud.sdk.mqtt;

import com.iot.cloud.sdk.callback.IConnectionStatusListener;

/** The state of the MQTT client: started, stopped, connected, subscribed, restarting. */
public class MqttStatus {

    private volatile boolean started;
    private volatile boolean stopped;
    private volatile boolean connected;
    private volatile boolean subscribed;
    private volatile boolean restarting;
    private volatile IConnectionStatusListener listener;

    public boolean isStarted() {
        return started;
    }

    public void markStarted() {
        started = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void markStopped() {
        stopped = true;
    }

    public boolean isConnected() {
        return connected;
    }

    /** A lost connection loses the subscriptions too; the listener hears of each change. */
    public void setConnected(boolean connected) {
        // Compared before the write, so a repeated report of the same state, such as false after
        // false, does not call the listener.
        boolean changed = this.connected != connected;
        this.connected = connected;
        if (!connected) {
            subscribed = false;
        }
        // Read once into a local so that a concurrent change cannot null it between the check and
        // the call; it runs on the thread that called setConnected.
        IConnectionStatusListener l = listener;
        if (changed && l != null) {
            l.onConnectionStatus(connected);
        }
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isRestarting() {
        return restarting;
    }

    public void setRestarting(boolean restarting) {
        this.restarting = restarting;
    }

    /**
     * Package-private; apps set it through MQTTClientHelper.onConnectionStatus.
     */
    void setConnectionStatusListener(IConnectionStatusListener listener) {
        this.listener = listener;
    }
}
