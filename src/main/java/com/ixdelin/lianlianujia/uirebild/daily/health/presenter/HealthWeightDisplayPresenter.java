/*
 * Drives a Bluetooth scale for one role. searchDevice stores the role and creates a ScaleManager,
 * then registers three callbacks, optionally pins the scale's address, sends the role's body data
 * and starts work. The callbacks turn SDK events into view calls. Adapter and link state become
 * bluStatusChange, with 1 for on, turning on, connecting or connected and 0 for off, turning off
 * or disconnected. Measurements go to refreshData, and overload and low power become errorInfo
 * codes 1 and 2. connectDistory stops the manager, detaches the station listener, exits it and
 * clears the field.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.presenter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.ebelter.sdks.bean.scale.OfflineMeasureResult;
import com.ebelter.sdks.bean.scale.ScaleMeasureResult;
import com.ebelter.sdks.bean.scale.ScaleUserInfo;
import com.ebelter.sdks.enums.ProductStyle;
import com.ebelter.sdks.interfaces.IBlueStationListener;
import com.ebelter.sdks.interfaces.IConnectStationCallback;
import com.ebelter.sdks.interfaces.scale.IScaleMeasureCallback;
import com.ebelter.sdks.managers.ScaleManager;
import com.ixdelin.lianlianujia.uirebild.daily.health.activity.HealthWeightDisplayActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthWeightDisplayView;
import com.ixdelin.lianlianujia.utils.LogUtil;

public class HealthWeightDisplayPresenter extends BasePresenter implements IHealthWeightDisplayView.Presenter {
    /**
     * Role whose ID and body data are sent to the scale; searchDevice and blusmonitor set it.
     */
    private HealthRoleBean healthRole;

    @Override
    public void searchDevice(HealthRoleBean healthRole) {
        this.healthRole = healthRole;
        // The field is overwritten with a newly built manager on every call.
        mScaleManager = new ScaleManager(getView());
        if (mScaleManager.isWorkFlag()) {
            mScaleManager.stopWork();
        }
        mScaleManager.addBluetoothStationListener(mBlueStationListener);
        mScaleManager.setConnectStationCallback(mConnectStationCallback);
        mScaleManager.setScaleMeasureCallback(mScaleMeasureCallback);
        // A null or empty MAC passes null, so the manager is not held to one address; otherwise it
        // gets the role's saved device address.
        if (TextUtils.isEmpty(healthRole.getDeviceMac())) {
            mScaleManager.setMustConnectBlueAddress(null);
        } else {
            mScaleManager.setMustConnectBlueAddress(healthRole.getDeviceMac());
        }
        //更新用户信息
        sendUserInfoToScale();
        // Callbacks and user info are in place before work starts, so the first events already
        // reach this presenter.
        mScaleManager.startWork();
    }

    @Override
    public void connectDistory() {
        if (mScaleManager != null) {
            // The manager is stopped only if it is running, and the station listener is removed
            // before exit.
            if (mScaleManager.isWorkFlag()) {
                mScaleManager.stopWork();
            }
            mScaleManager.removeBluetoothStationListener(mBlueStationListener);
            mScaleManager.exit();
            mScaleManager = null;
        }
    }

    @Override
    public void stopWork() {
        // Keeps the manager, its listeners and the field, so connectDistory is still needed to
        // release it.
        if (mScaleManager != null) {
            mScaleManager.stopWork();
        }
    }

    private final IBlueStationListener mBlueStationListener = new IBlueStationListener() {
        @Override
        public void STATE_OFF() {
            if (getView() != null) {
                getView().bluStatusChange(0);
            }
        }

        @Override
        public void STATE_TURNING_OFF() {
            if (getView() != null) {
                getView().bluStatusChange(0);
            }
        }

        @Override
        public void STATE_ON() {
            if (getView() != null) {
                getView().bluStatusChange(1);
            }
        }

        @Override
        public void STATE_TURNING_ON() {
            if (getView() != null) {
                getView().bluStatusChange(1);
            }
        }
    };
    private final IConnectStationCallback mConnectStationCallback = new IConnectStationCallback() {
        @Override
        public void onConnected(ProductStyle productStyle, BluetoothDevice bluetoothDevice) {
            if (getView() != null) {
                getView().bluStatusChange(1);
            }
        }

        @Override
        public void onConnecting(ProductStyle productStyle, BluetoothDevice bluetoothDevice) {
            if (getView() != null) {
                getView().bluStatusChange(1);
            }
        }

        @Override
        public void onDisConnected(ProductStyle productStyle) {
            if (getView() != null) {
                getView().bluStatusChange(0);
            }
        }
    };

    /**
     * Only replaces the stored role; it neither starts the manager nor sends the new data to the
     * scale.
     */
    public void blusmonitor(HealthRoleBean healthRole) {
        this.healthRole = healthRole;
    }

    private final IScaleMeasureCallback mScaleMeasureCallback = new IScaleMeasureCallback() {
        @Override
        public void onReceiveMeasureResult(ScaleMeasureResult result) {
            if (getView() != null) {
                // A measurement shows the link is live, so the status is set to 1 before the data
                // is shown.
                getView().bluStatusChange(1);
                getView().refreshData(result);
            }
        }

        @Override
        public void onReceiveHistoryRecord(OfflineMeasureResult historyResult) {

        }

        @Override
        public void onHistoryDownloadDone() {

        }

        @Override
        public void onWeightOverLoad() {
            if (getView() != null) {
                getView().errorInfo(1);
            }
        }

        @Override
        public void onLowPower() {
            if (getView() != null) {
                getView().errorInfo(2);
            }
        }

        @Override
        public void receiveTime(long time) {

        }

        @Override
        public void onScaleWake() {

        }

        @Override
        public void onScaleSleep() {

        }

        @Override
        public void setUserInfoSuccess() {

        }
    };

    /**
     * Null until searchDevice runs and again after connectDistory.
     */
    public ScaleManager mScaleManager;

    @Override
    public HealthWeightDisplayActivity getView() {
        return (HealthWeightDisplayActivity) super.getView();
    }


    /**
     * Copies the role's string fields into the SDK user info. Age, gender, height and athlete flag
     * are parsed as integers and weight as a float, so a null or non-numeric value throws. For
     * example, a weight of "65.5" becomes 65.5f, but a height of "170.5" fails because it is
     * parsed as an integer.
     */
    private void sendUserInfoToScale() {
        LogUtil.e("角色数据", healthRole.toString());
        ScaleUserInfo scaleUserInfo = ScaleUserInfo.getScaleUserInfo();
        scaleUserInfo.setUserId(healthRole.getUserId());
        scaleUserInfo.setAge(Integer.parseInt(healthRole.getRoleAge()));
        scaleUserInfo.setSex(Integer.parseInt(healthRole.getRoleGender()));
        scaleUserInfo.setWeight(Float.parseFloat(healthRole.getRoleWeight()));
        scaleUserInfo.setHeight(Integer.parseInt(healthRole.getRoleHeight()));
        scaleUserInfo.setRoleType(Integer.parseInt(healthRole.getIsAthletes()));
        mScaleManager.updateUserInfo(scaleUserInfo);
    }
}
