// Stand-in for the ebelter blood-pressure meter SDK (a Bluetooth device). startWork links to one
// meter at once (the address it must connect to, or a meter of its own); a reading is what the
// user takes on the cuff: measure(systolic, diastolic, pulse), or the system
// property "standin.bpm" ("120/80/72") read when the link comes up. A reading the cuff cannot
// take (systolic not above diastolic) gives measureError.
package com.ebelter.bpmsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ebelter.bpmsdk.bean.BpmMesureResult;
import com.ebelter.bpmsdk.interfaces.BPMMeasureCallback;
import com.ebelter.bpmsdk.interfaces.IBlueStationListener;
import com.ebelter.bpmsdk.interfaces.IConnectStationCallback;

import java.util.ArrayList;
import java.util.List;

public class BpmBluetooth {
    private static final List<BpmBluetooth> working = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IBlueStationListener> stationListeners = new ArrayList<>();
    private IConnectStationCallback connectCallback;
    private BPMMeasureCallback measureCallback;
    private String address;

    public BpmBluetooth(Context context) {
    }

    public void setmIConnectStationCallback(IConnectStationCallback callback) {
        connectCallback = callback;
    }

    public void setMesuresCalBack(BPMMeasureCallback callback) {
        measureCallback = callback;
    }

    public void addBluetoothStationListener(IBlueStationListener listener) {
        stationListeners.add(listener);
    }

    public void removeBluetoothStationListener(IBlueStationListener listener) {
        stationListeners.remove(listener);
    }

    public void setMustConnectBlueAddress(String address) {
        this.address = address;
    }

    public void startWork() {
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice(address != null ? address : "A4:C1:38:B0:00:01");
        working.add(this);
        handler.post(() -> {
            if (connectCallback != null) {
                connectCallback.onConnecting(device);
                connectCallback.onConnected(device);
            }
            String prop = System.getProperty("standin.bpm");
            if (prop != null) {
                String[] v = prop.split("/");
                take(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()), Integer.parseInt(v[2].trim()));
            }
        });
    }

    public void exit() {
        working.remove(this);
        if (connectCallback != null) {
            connectCallback.onDisConnected();
        }
    }

    /** The user takes a reading on the cuff of each linked meter. */
    public static void measure(int systolic, int diastolic, int pulse) {
        for (BpmBluetooth b : new ArrayList<>(working)) {
            b.take(systolic, diastolic, pulse);
        }
    }

    private void take(int systolic, int diastolic, int pulse) {
        if (measureCallback == null) {
            return;
        }
        if (systolic <= diastolic || pulse <= 0) {
            measureCallback.measureError("measure error", 1);
            return;
        }
        measureCallback.dynamicSystolicPressure(systolic);
        BpmMesureResult r = new BpmMesureResult();
        r.systolicPressure = systolic;
        r.diastolicPressure = diastolic;
        r.pulse = pulse;
        measureCallback.measureResult(r);
    }
}
