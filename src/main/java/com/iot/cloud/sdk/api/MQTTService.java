/*
 * Runs the SDK's MQTT connection as an Android service. The first onCreate in a process builds one
 * shared client, registers its helper with IotCloudSDK, and then every onCreate starts the client.
 * Each start intent carrying a "message" parcelable is handed to that client to send, and
 * onDestroy restarts the service below API 26.
 */
package com.iot.cloud.sdk.api;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.mqtt.MQTTClient;
import com.iot.cloud.sdk.util.LogUtils;

public class MQTTService extends Service {


    /**
     * Static and volatile so a recreated service instance reuses the same client, and
     * onStartCommand sees the latest assigned reference.
     */
    static volatile MQTTClient mqttClient;

    public MQTTService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.e("mqtt service onCreate");
        if(mqttClient==null){
            mqttClient=new MQTTClient(IotCloudSDK.getContext());
            IotCloudSDK.setMqttClientHelper(mqttClient.getMQTTClientHelper());
        }
        mqttClient.getMQTTClientHelper().startMQTTClient();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            LogUtils.e("mqtt service send message");
            CloudMessage message=intent.getParcelableExtra("message");
            if(message!=null){
                // Reads the field once so the null check and the send use the same reference.
                MQTTClient client=mqttClient;
                if(client!=null){
                    client.sendCloudMessage(message);
                }
            }
        }
        // START_STICKY can bring the service back with a null intent, which the check above
        // tolerates.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("mqtt service onDestroy");
        try{
            // Restart the service on older Android versions
            if (Build.VERSION.SDK_INT < 26) {
                Intent intent = new Intent(this,MQTTService.class);
                startService(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



}
