/*
 * Wraps a Paho MqttAsyncClient. The Builder gathers the settings, the private constructor copies
 * them, and init creates the client with in-memory persistence and the connect options. connect
 * installs a callback that passes lost connections, arriving messages (payload as a String) and
 * finished deliveries to the given IEasyMqttCallBack, then starts an asynchronous connect whose
 * result goes to that same callback. The topics list is shared: subscribe adds to it, and both
 * unsubscribe methods remove everything in it. disconnect ends a connection normally, while close
 * forces the disconnect and frees the client for good.
 */
package com.ixdelin.lianlianujia.lan.mqtt;

import android.content.Context;
import android.util.Log;

import com.zs.easy.mqtt.IEasyMqttCallBack;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The LAN MQTT client of the gateway connection: builds the connection from its settings and hands
 * connection results, lost connections and arriving messages to an IEasyMqttCallBack.
 */
public class EasyMqttService2 {
    private final String TAG = "EasyMqttService2";

    /**
     * These settings are copied once from the Builder and read by init; timeOut also limits how
     * long unsubscribe2 waits.
     */
    private boolean cleanSession;
    private boolean autoReconnect;
    private String clientId;
    private String userName;
    private String passWord;
    private String serverUrl;
    private int keepAliveInterval;
    private int timeOut;

    /**
     * Stays null if init could not create the client. connect, disconnect, close and isConnected
     * check for null; subscribe and publish call it directly.
     */
    private MqttAsyncClient client;
    private MqttConnectOptions conOpt;
    /**
     * Set by connect and read at event time by every forwarding listener, so a second connect
     * sends later events from the same client to the new callback.
     */
    private IEasyMqttCallBack starMQTTCallBack;
    /** The topics subscribed since the last unsubscribe. */
    private final List<String> topics = new ArrayList<>();

    /**
     * The client and options are built here, so a new service needs only connect before it can be
     * used.
     */
    private EasyMqttService2(Builder builder) {
        this.cleanSession = builder.cleanSession;
        this.autoReconnect = builder.autoReconnect;
        this.clientId = builder.clientId;
        this.userName = builder.userName;
        this.passWord = builder.passWord;
        this.serverUrl = builder.serverUrl;
        this.keepAliveInterval = builder.keepAliveInterval;
        this.timeOut = builder.timeOut;
        init();
    }

    /**
     * If Paho rejects serverUrl or clientId, the error is only logged and client stays null; the
     * options below are built either way.
     */
    private void init() {
        try {
            client = new MqttAsyncClient(serverUrl, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            Log.e(TAG, e.toString());
        }
        conOpt = new MqttConnectOptions();
        conOpt.setCleanSession(cleanSession);
        conOpt.setAutomaticReconnect(autoReconnect);
        // Paho reads both values in seconds; the Builder defaults are 30 for the connection
        // timeout and 60 for keep-alive.
        conOpt.setConnectionTimeout(timeOut);
        conOpt.setKeepAliveInterval(keepAliveInterval);
        // Null credentials are left unset, so Paho connects without a user name or password.
        if (userName != null) {
            conOpt.setUserName(userName);
        }
        if (passWord != null) {
            conOpt.setPassword(passWord.toCharArray());
        }
    }

    /**
     * Connects; the result goes to starMQTTCallBack.connectSuccess or connectFailed.
     */
    public void connect(IEasyMqttCallBack starMQTTCallBack) {
        // Stored first, so the null-client failure below and every listener report to this
        // callback.
        this.starMQTTCallBack = starMQTTCallBack;
        // A client that init could not create is reported as a failed connect with a null token,
        // not as a thrown exception.
        if (client == null) {
            starMQTTCallBack.connectFailed(null, new MqttException(MqttException.REASON_CODE_CLIENT_EXCEPTION));
            return;
        }
        // Installed before connecting, so a handler is in place before the new connection delivers
        // any event.
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                EasyMqttService2.this.starMQTTCallBack.connectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // The payload bytes are decoded with the platform default charset, which is UTF-8
                // on Android.
                EasyMqttService2.this.starMQTTCallBack.messageArrived(topic, new String(message.getPayload()), message.getQos());
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                // Wrapped so the receiver can get the sent message back from the user context that
                // publish attached.
                EasyMqttService2.this.starMQTTCallBack.deliveryComplete(new SentToken(token));
            }
        });
        try {
            // connect returns at once; success or failure arrives later, on a Paho thread, through
            // this listener.
            client.connect(conOpt, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    EasyMqttService2.this.starMQTTCallBack.connectSuccess(asyncActionToken);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    EasyMqttService2.this.starMQTTCallBack.connectFailed(asyncActionToken, exception);
                }
            });
        } catch (MqttException e) {
            // An exception thrown while starting the connect also goes to connectFailed, with a
            // null token.
            starMQTTCallBack.connectFailed(null, e);
        }
    }

    /**
     * topics[i] is subscribed with qos[i]. Each topic is recorded only once, however often it is
     * subscribed. The call does not wait for the broker, so topics are recorded before they are
     * confirmed. An MqttException means none are recorded.
     */
    public void subscribe(String[] topics, int[] qos) {
        try {
            client.subscribe(topics, qos);
            for (String topic : topics) {
                if (!this.topics.contains(topic)) {
                    this.topics.add(topic);
                }
            }
        } catch (MqttException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Drops every subscription made since the last unsubscribe.
     */
    public void unsubscribe() {
        // With nothing recorded or no connection, nothing is sent, and the recorded topics are
        // kept for a later call.
        if (topics.isEmpty() || !isConnected()) {
            return;
        }
        try {
            // The list is cleared as soon as the request is queued, without waiting for the broker
            // to answer.
            client.unsubscribe(topics.toArray(new String[0]));
            topics.clear();
        } catch (MqttException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Like unsubscribe, but returns only once the broker has confirmed it.
     */
    public void unsubscribe2() {
        if (topics.isEmpty() || !isConnected()) {
            return;
        }
        try {
            // Waits at most timeOut seconds (timeOut 30 gives 30000 ms). If it times out, Paho
            // throws, the clear is skipped, and the topics stay recorded.
            client.unsubscribe(topics.toArray(new String[0])).waitForCompletion(timeOut * 1000L);
            topics.clear();
        } catch (MqttException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * msg is sent as the bytes of the default charset, with qos and retained as given. The method
     * returns before delivery; completion comes later through deliveryComplete.
     */
    public void publish(String msg, String topic, int qos, boolean retained) {
        try {
            MqttMessage message = new MqttMessage(msg.getBytes());
            message.setQos(qos);
            message.setRetained(retained);
            // The message rides along as the user context: Paho lets go of it once delivered.
            client.publish(topic, message, message, null);
        } catch (MqttException e) {
            Log.e(TAG, e.toString());
        }
    }

    public void disconnect() {
        try {
            if (client != null && client.isConnected()) {
                // A normal disconnect lets Paho finish work already in flight, and the client can
                // connect again afterwards.
                client.disconnect();
            }
        } catch (MqttException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Ends the client for good. Paho will not close a connected client, so the connection is first
     * dropped without waiting. After close the client cannot reconnect, so a new service must be
     * built.
     */
    public void close() {
        try {
            if (client != null) {
                if (client.isConnected()) {
                    client.disconnectForcibly();
                }
                client.close();
            }
        } catch (MqttException e) {
            Log.e(TAG, e.toString());
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * A delivered message's token that still hands out the message it delivered.
     */
    private static final class SentToken implements IMqttDeliveryToken {
        private final IMqttDeliveryToken token;

        SentToken(IMqttDeliveryToken token) {
            this.token = token;
        }

        @Override
        public MqttMessage getMessage() {
            // Returns the message that publish stored as the user context; a token with no context
            // gives null.
            return (MqttMessage) token.getUserContext();
        }

        @Override
        public void waitForCompletion() throws MqttException {
            token.waitForCompletion();
        }

        @Override
        public void waitForCompletion(long timeout) throws MqttException {
            token.waitForCompletion(timeout);
        }

        @Override
        public boolean isComplete() {
            return token.isComplete();
        }

        @Override
        public MqttException getException() {
            return token.getException();
        }

        @Override
        public void setActionCallback(IMqttActionListener listener) {
            token.setActionCallback(listener);
        }

        @Override
        public IMqttActionListener getActionCallback() {
            return token.getActionCallback();
        }

        @Override
        public IMqttAsyncClient getClient() {
            return token.getClient();
        }

        @Override
        public String[] getTopics() {
            return token.getTopics();
        }

        @Override
        public void setUserContext(Object userContext) {
            token.setUserContext(userContext);
        }

        @Override
        public Object getUserContext() {
            return token.getUserContext();
        }

        @Override
        public int getMessageId() {
            return token.getMessageId();
        }

        @Override
        public int[] getGrantedQos() {
            return token.getGrantedQos();
        }

        @Override
        public boolean getSessionPresent() {
            return token.getSessionPresent();
        }

        @Override
        public MqttWireMessage getResponse() {
            return token.getResponse();
        }
    }

    public static final class Builder {
        private boolean cleanSession;
        private boolean autoReconnect;
        private String clientId;
        private String userName;
        private String passWord;
        private String serverUrl;
        /**
         * Defaults, in seconds: keep-alive 60 and connection timeout 30. The flags default to
         * false and the strings to null.
         */
        private int keepAliveInterval = 60;
        private int timeOut = 30;

        public Builder cleanSession(boolean cleanSession) {
            this.cleanSession = cleanSession;
            return this;
        }

        public Builder autoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder passWord(String passWord) {
            this.passWord = passWord;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder keepAliveInterval(int keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }

        public Builder timeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        /**
         * Each call builds a separate service with its own client from the current settings, so
         * one Builder can make several services.
         */
        public EasyMqttService2 bulid(Context context) {
            return new EasyMqttService2(this);
        }
    }
}
