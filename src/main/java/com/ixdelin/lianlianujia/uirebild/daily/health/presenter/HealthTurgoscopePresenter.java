/*
 * Drives a BpmBluetooth session for the blood pressure screen and relays its events to
 * HealthTurgoscopeActivity. searchDevice creates the session, registers three callback objects,
 * limits the connection to the role's deviceMacXY when one is set, and starts it. connectDistory
 * unregisters the station listener, exits the session and drops it. Connection and adapter changes
 * map to 1 for connected, on or turning on, and to 0 for disconnected, off or turning off. Errors
 * and results are forwarded to the view, and each non-empty callback first checks that the view is
 * present.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.presenter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.ebelter.bpmsdk.BpmBluetooth;
import com.ebelter.bpmsdk.bean.BpmMesureResult;
import com.ebelter.bpmsdk.interfaces.BPMMeasureCallback;
import com.ebelter.bpmsdk.interfaces.IBlueStationListener;
import com.ebelter.bpmsdk.interfaces.IConnectStationCallback;
import com.ixdelin.lianlianujia.uirebild.daily.health.activity.HealthTurgoscopeActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthTurgoscopeView;
import com.ixdelin.lianlianujia.utils.LogUtil;

public class HealthTurgoscopePresenter extends BasePresenter  implements IHealthTurgoscopeView.Presenter{
    private BpmBluetooth bpmBluetooth;
    private HealthRoleBean healthRole;
    @Override
    public HealthTurgoscopeActivity getView() {
        return (HealthTurgoscopeActivity)super.getView();
    }

    @Override
    public void searchDevice(HealthRoleBean healthRole) {
        this.healthRole = healthRole;
        // A new session is built on every call, with the activity passed to its constructor.
        bpmBluetooth = new BpmBluetooth(getView());
        bpmBluetooth.setmIConnectStationCallback(mConnectStationCallback);
        bpmBluetooth.setMesuresCalBack(mbpmmeasurecallback);
        bpmBluetooth.addBluetoothStationListener(mIBlueStationListener);
        //有绑定的血压计地址时只连接该设备
        if(TextUtils.isEmpty(healthRole.getDeviceMacXY())){
            bpmBluetooth.setMustConnectBlueAddress(null);
        }else {
            bpmBluetooth.setMustConnectBlueAddress(healthRole.getDeviceMacXY());
        }
        // Called last, after all three callbacks and the address restriction are in place.
        bpmBluetooth.startWork();
    }

    @Override
    public void stopWork() {

    }



    /**血压计连接状态回调*/
    private IConnectStationCallback mConnectStationCallback = new IConnectStationCallback() {
        @Override public void onConnecting(BluetoothDevice device) {
        }

        // Sends state 1, the same value used when the adapter is on or turning on.
        @Override public void onConnected(BluetoothDevice device) {
            if(getView()!=null) {
                getView().bluStatusChange(1);
            }

        }

        // Sends state 0, the same value sent for adapter off and turning off, so the view receives
        // the same value for all three cases.
        @Override public void onDisConnected() {
            if(getView() != null){
                getView().bluStatusChange(0);
            }
        }
    };

    /**血压计回调数据*/
    private BPMMeasureCallback mbpmmeasurecallback = new BPMMeasureCallback() {
        @Override public void measureError(String error, int code) {
            if(getView()!=null){
                // The arguments are reordered here: the code goes first and the message second,
                // the reverse of the callback's own parameters.
                getView().errorInfo(code,error);
            }
        }

        @Override public void dynamicSystolicPressure(int i) {

        }

        @Override
        public void measureResult(BpmMesureResult mMesureResult) {
            // Logs the full result through its toString before forwarding it to the view.
            LogUtil.e("血压计测验",mMesureResult.toString());
            if(getView()!=null){
                getView().refreshData(mMesureResult);
            }


        }
    };

    private IBlueStationListener mIBlueStationListener = new IBlueStationListener() {
        @Override public void STATE_OFF() {
            if(getView()!=null) {
                getView().bluStatusChange(0);
            }
        }

        @Override public void STATE_TURNING_OFF() {
            if(getView()!=null) {
                getView().bluStatusChange(0);
            }
        }

        @Override public void STATE_ON() {
            if(getView()!=null) {
                getView().bluStatusChange(1);
            }
        }

        @Override public void STATE_TURNING_ON() {
            if(getView()!=null) {
                getView().bluStatusChange(1);
            }
        }
    };

    /**断开血压计并释放蓝牙*/
    @Override
    public void connectDistory() {

        if(bpmBluetooth!=null) {
            bpmBluetooth.removeBluetoothStationListener(mIBlueStationListener);
            // The listener is removed before exit, and the field is then nulled, so a second call
            // to connectDistory does nothing.
            bpmBluetooth.exit();
            bpmBluetooth = null;
        }

    }
}
