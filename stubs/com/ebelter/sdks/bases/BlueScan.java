// Stand-in for the ebelter scale SDK's Bluetooth scan (devices). The scan finds the health
// devices in reach: one scale and one blood-pressure meter, then ends after the scan time.
package com.ebelter.sdks.bases;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ebelter.sdks.interfaces.IScanCallback;

public class BlueScan {
    static final String[] IN_REACH = {"A4:C1:38:5C:00:01", "A4:C1:38:B0:00:01"};
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long scanTime = 10000;
    private IScanCallback callback;
    private final Runnable over = () -> {
        if (callback != null) {
            callback.overScan();
        }
    };

    public BlueScan(Context context) {
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public void setScanCallback(IScanCallback callback) {
        this.callback = callback;
    }

    public void startScanBluetoothDevices() {
        callback.beforeScan();
        handler.post(() -> {
            for (String address : IN_REACH) {
                if (callback != null) {
                    callback.scanOneDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), -60, new byte[0]);
                }
            }
        });
        handler.postDelayed(over, scanTime);
    }

    public void realse() {
        handler.removeCallbacks(over);
        callback = null;
    }
}
