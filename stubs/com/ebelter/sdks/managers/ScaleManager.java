// Stand-in for the ebelter scale SDK (a Bluetooth body-fat scale). startWork links to the scale
// (the address it must connect to, or one of its own); the user steps on it with
// ScaleManager.stepOn(kg), or the system property "standin.scale" (kg) read when the link comes
// up. Above 180 kg the scale reports overload.
package com.ebelter.sdks.managers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ebelter.sdks.bean.scale.ScaleMeasureResult;
import com.ebelter.sdks.bean.scale.ScaleUserInfo;
import com.ebelter.sdks.enums.ProductStyle;
import com.ebelter.sdks.interfaces.IBlueStationListener;
import com.ebelter.sdks.interfaces.IConnectStationCallback;
import com.ebelter.sdks.interfaces.scale.IScaleMeasureCallback;

import java.util.ArrayList;
import java.util.List;

public class ScaleManager {
    private static final float MAX_KG = 180f;
    private static final List<ScaleManager> working = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IBlueStationListener> stationListeners = new ArrayList<>();
    private IConnectStationCallback connectCallback;
    private IScaleMeasureCallback measureCallback;
    private ScaleUserInfo userInfo = ScaleUserInfo.getScaleUserInfo();
    private String address;
    private boolean workFlag;

    public ScaleManager(Context context) {
    }

    public static float lb2kg(float lb) {
        return lb * 0.4535924f;
    }

    public boolean isWorkFlag() {
        return workFlag;
    }

    public void addBluetoothStationListener(IBlueStationListener listener) {
        stationListeners.add(listener);
    }

    public void removeBluetoothStationListener(IBlueStationListener listener) {
        stationListeners.remove(listener);
    }

    public void setConnectStationCallback(IConnectStationCallback callback) {
        connectCallback = callback;
    }

    public void setScaleMeasureCallback(IScaleMeasureCallback callback) {
        measureCallback = callback;
    }

    public void setMustConnectBlueAddress(String address) {
        this.address = address;
    }

    public void updateUserInfo(ScaleUserInfo info) {
        userInfo = info;
        if (workFlag && measureCallback != null) {
            measureCallback.setUserInfoSuccess();
        }
    }

    public void startWork() {
        workFlag = true;
        working.add(this);
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice(address != null ? address : "A4:C1:38:5C:00:01");
        handler.post(() -> {
            if (!workFlag) {
                return;
            }
            if (connectCallback != null) {
                connectCallback.onConnecting(ProductStyle.SCALE, device);
                connectCallback.onConnected(ProductStyle.SCALE, device);
            }
            String kg = System.getProperty("standin.scale");
            if (kg != null) {
                weigh(Float.parseFloat(kg));
            }
        });
    }

    public void stopWork() {
        if (workFlag) {
            workFlag = false;
            working.remove(this);
            if (connectCallback != null) {
                connectCallback.onDisConnected(ProductStyle.SCALE);
            }
        }
    }

    public void exit() {
        stopWork();
        measureCallback = null;
        connectCallback = null;
    }

    /** The user steps on each linked scale. */
    public static void stepOn(float kg) {
        for (ScaleManager m : new ArrayList<>(working)) {
            m.weigh(kg);
        }
    }

    private void weigh(float kg) {
        if (measureCallback == null) {
            return;
        }
        if (kg > MAX_KG) {
            measureCallback.onWeightOverLoad();
            return;
        }
        measureCallback.onReceiveMeasureResult(ScaleMeasureResult.weigh(
                address != null ? address : "A4:C1:38:5C:00:01", kg, userInfo));
    }
}
