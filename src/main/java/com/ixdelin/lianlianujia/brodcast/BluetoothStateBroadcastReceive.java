/*
 * Turns Bluetooth adapter and link broadcasts into a short toast plus a HealthBluetoothEvent
 * posted on the RxBus singleton. Switching the adapter on and connecting a device both post 1, and
 * switching it off and disconnecting a device both post 0. The transitional turning-on and
 * turning-off states, and every other action, are ignored.
 */
package com.ixdelin.lianlianujia.brodcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.daily.health.event.HealthBluetoothEvent;

public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Only the ACL connect and disconnect broadcasts carry this extra. For adapter state
        // changes it is null and is not read.
        BluetoothDevice device =intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing state falls back to 0, which matches none of the adapter STATE_
                // constants and so lands in the default branch.
                int blueState = intent
                        .getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Toast.makeText(context, "蓝牙已开启", Toast.LENGTH_SHORT).show();
                        RxBus.getInstance().post(new HealthBluetoothEvent(1));
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Toast.makeText(context, "蓝牙已关闭", Toast.LENGTH_SHORT).show();
                        RxBus.getInstance().post(new HealthBluetoothEvent(0));
                        break;
                    default:
                        break;
                }
                break;
            // Posts the same value as the adapter turning on, so subscribers cannot tell a new
            // device link apart from the radio coming up.
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                Toast.makeText(context, "蓝牙设备:" +  device.getName() + "已链接", Toast.LENGTH_SHORT).show();
                RxBus.getInstance().post(new HealthBluetoothEvent(1));
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                Toast.makeText(context, "蓝牙设备:" + device.getName() + "已断开", Toast.LENGTH_SHORT).show();
                RxBus.getInstance().post(new HealthBluetoothEvent(0));
                break;
            default:
                break;
        }
    }
}
