package com.iot.cloud.sdk.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.callback.IConnectionStatusListener;

import java.util.ArrayList;

/** What the SDK may ask of its MQTT client, and the way its messages reach the app. */
public class MQTTClientHelper {

    private final Context context;
    private final String messageAction;
    private final String messagePermission;
    private final MQTTClient client;

    public MQTTClientHelper(Context context, String messageAction, String messagePermission, MQTTClient client) {
        this.context = context;
        this.messageAction = messageAction;
        this.messagePermission = messagePermission;
        this.client = client;
    }

    public void startMQTTClient() {
        client.start();
    }

    public void resetMQTTClient() {
        client.reset();
    }

    public void subscribeMQTT(ArrayList<Integer> productIds, int userId) {
        client.setSubscribeInfo(productIds, userId);
    }

    public void sendCloudMessage(CloudMessage message) {
        client.sendCloudMessage(message);
    }

    public void onConnectionStatus(IConnectionStatusListener listener) {
        client.getMqttStatus().setConnectionStatusListener(listener);
    }

    /** Hands a message the SDK made itself (such as a timeout) to the device controllers and the app. */
    public void sendBroadCast(CloudMessage message) {
        Intent intent = new Intent(messageAction);
        intent.putExtra(CloudMessage.KEY, (Parcelable) message);
        DeviceController.onReceive(intent);
        context.sendBroadcast(intent, messagePermission);
    }
}
