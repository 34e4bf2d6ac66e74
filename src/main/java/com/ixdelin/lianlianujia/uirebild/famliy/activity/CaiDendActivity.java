/*
 * Shows one colour light passed in the "device" extra and sends its on/off switch to it. initView
 * reads the device, titles the screen and sets the switch from the stored state. It then listens
 * for changes, and each change sends one command and updates the in-memory device.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Switch;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;

/**
 * 彩灯: a colour light of a gateway, passed as "device"; its switch turns it on and off, over the
 * LAN gateway when the device is reached there, else through the cloud.
 */
public class CaiDendActivity extends BaseActivity {
    private DeviceDB deviceDB;

    @Override
    protected int getLayout() {
        return R.layout.activity_caideng;
    }

    @Override
    protected void initView(Intent intent) {
        // getExtras() must not be null and must hold a DeviceDB under "device", because every
        // later step reads it.
        deviceDB = (DeviceDB) intent.getExtras().getSerializable("device");
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText(TextUtils.isEmpty(deviceDB.getSubsetName())
                ? deviceDB.getDisplayName() : deviceDB.getSubsetName());
        Switch onOff = findViewById(R.id.sw_onoff);
        // Only the string "1" counts as on, so null or any other value shows the switch off. The
        // listener is attached after this call, so the initial state sends no command.
        onOff.setChecked("1".equals(deviceDB.getOnoff_1()));
        onOff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String value = isChecked ? "1" : "0";
            // The LAN path sends the text value under "onOff_1", while the cloud path sends 1 or 0
            // under "onoff_1".
            if (LanUtils.judgeisLanDevice(deviceDB)) {
                MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "onOff_1", value);
            } else {
                SendContrlUtils.contrlDevice(deviceDB, "onoff_1", isChecked ? 1 : 0);
            }
            // The local copy changes as soon as the command is sent, without waiting for any
            // reply.
            deviceDB.setOnoff_1(value);
        });
    }
}
