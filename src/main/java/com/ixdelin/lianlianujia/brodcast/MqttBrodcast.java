/*
 * Broadcast receiver whose onReceive takes no action on any intent.
 */
package com.ixdelin.lianlianujia.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MqttBrodcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
