/*
 * Wraps one Paho Android MQTT client behind a process-wide singleton. connect builds a fresh
 * client for the given broker, installs the message callback and connects with fixed options.
 * publish sends either a raw string or a Gson-serialized object over that client. The listener set
 * through setConnectAndPublishListeren receives both the connect result and every publish result,
 * while subscribe reports to the listener passed to it. connect has to run before publish or
 * subscribe, since both use the client it creates.
 */
package com.ixdelin.connect.haiheconnectsdk.mqtt;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ixdelin.connect.haiheconnectsdk.gateway.Hhuid;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * mqtt服务管理器
 *
 */
public class MqttManager implements IMqttManager {
    private final String TAG = "MqttManager";

    private static volatile MqttManager instance;

    private MqttAndroidClient mqttClient;
    private Context ctx;

    private IMqttActionListener listener;

    private MqttManager(Context ctx){
        // Keeps only the application context, so the singleton does not hold on to whatever
        // context the first caller passed.
        this.ctx = ctx.getApplicationContext();
    }

    public static MqttManager getInstance(Context ctx){
        if(instance == null){
            synchronized (MqttManager.class){
                if(instance == null){
                    instance = new MqttManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Automatic reconnect with a clean session; the connection timeout of 20 and the keep-alive of
     * 30 are in seconds, as Paho measures them.
     */
    private MqttConnectOptions initOptions(){
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);//自动重连
        options.setCleanSession(true);//不记录未读消息
        options.setUserName("admin");
        options.setPassword("password".toCharArray());
        options.setConnectionTimeout(20);
        options.setKeepAliveInterval(30);//心跳频率
        return options;
    }

    /**
     * 连接到指定的mqtt服务器。
     * @param host 服务器地址
     * @param callback 消息回调
     */
    @Override
    public void connect(String host, MqttCallback callback){
        // Each call replaces mqttClient with a new client for host. It connects with this install's
        // own id, so that the broker does not drop another phone's client that has the same id.
        if(mqttClient != null){
            // The previous client is disconnected, closed and has its service resources
            // unregistered before it is replaced, so the manager keeps at most one client.
            disConnect();
            mqttClient.close();
            mqttClient.unregisterResources();
        }
        mqttClient = new MqttAndroidClient(ctx, host, Hhuid.getHhuid(ctx));
        MqttConnectOptions options = initOptions();
        mqttClient.setCallback(callback);
        try {
            // The connect is asynchronous: its success or failure reaches listener later, and only
            // errors thrown at once go through the catch below.
            mqttClient.connect(options, listener);
        } catch (MqttException e) {
            Log.e(TAG, e.toString());
            if(listener != null){
                // The token is null because no token exists when connect throws.
                listener.onFailure(null, e);
            }
        }
    }

    @Override
    public void disConnect(){
        try {
            if(mqttClient != null && mqttClient.isConnected()){
                mqttClient.disconnect();
            }
        } catch (MqttException e) {
            Log.e(TAG, "disConnect: " + e.toString());
        }
    }

    @Override
    public void close(){

    }

    @Override
    public void publish(String topic, Object message){
        // Defaults to QoS 0 (at most once) with no retained message.
        publish(topic, message,0,false);
    }

    @Override
    public void publish(String topic, String message){
        publish(topic, message,0,false);
    }

    @Override
    public void publish(String topic, Object message, int qos, boolean retained){
        // The object is turned into JSON by Gson and then sent through the String overload.
        String content = new Gson().toJson(message);
        publish(topic, content, qos, retained);
    }

    @Override
    public void publish(String topic, String message, int qos, boolean retained){
        try {
            Log.i(TAG, "publish: " + message);
            // getBytes uses the platform default charset, and listener receives the completion of
            // each publish.
            mqttClient.publish(topic, message.getBytes(), qos, retained, null, listener);
        } catch (MqttException e) {
            Log.e(TAG, e.toString());
            if(listener != null){
                listener.onFailure(null, e);
            }
        }
    }

    @Override
    public void subscribe(String topic, int qos, IMqttActionListener listener){
        try {
            // Failures thrown here are only logged, and the given listener is not told about them.
            mqttClient.subscribe(topic, qos, null, listener);
        } catch (MqttException e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void setConnectAndPublishListeren(IMqttActionListener listener){
        // The field is read each time connect or publish runs, so it has to be set before connect
        // to receive that connect's result.
        this.listener = listener;
    }
}
