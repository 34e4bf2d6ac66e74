/*
 * Lists nearby Bluetooth devices found by a scan so the user can pick one to bind, then hands the
 * chosen device back to the activity. initData builds the shared device list and its adapter, and
 * it must run before searchDevice, because the scan callback appends to both. Each searchDevice
 * clears the previous results, creates the single BlueScan on first use and starts it, skipping
 * any device whose name was already seen. connectDistory releases the scanner, so the next search
 * builds a fresh one.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.presenter;

import android.bluetooth.BluetoothDevice;
import android.os.Message;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ebelter.sdks.bases.BlueScan;
import com.ebelter.sdks.interfaces.IScanCallback;
import com.ebelter.sdks.utils.LogUtils;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.activity.HealthWeightBindActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.adapter.HealthBindDeviceAdapter;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthWeightBindView;
import com.ixdelin.lianlianujia.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthWeightBindPresenter extends BasePresenter implements IHealthWeightBindView.Presenter {
    /**
     * Maps device name to address and is used only to skip names already seen in the current scan.
     */
    private Map<String, String> map;
    private BlueScan mBlueScan;
    private List<BluetoothDevice> bluetoothDevices;
    private HealthBindDeviceAdapter healthBindDeviceAdapter;

    public void initData() {
        bluetoothDevices = new ArrayList<>();
        healthBindDeviceAdapter = new HealthBindDeviceAdapter(bluetoothDevices);
        getView().bindAdapter(healthBindDeviceAdapter);
        healthBindDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes bluetoothDevices, the same list the adapter shows, so the
                // tapped row maps straight to its device.
                getView().searchSuccess(bluetoothDevices.get(position));
            }
        });
    }

    @Override
    protected void handlermessage(Message msg) {

    }

    @Override
    protected void handlPostDelay(int num) {

    }

    @Override
    public HealthWeightBindActivity getView() {
        return (HealthWeightBindActivity) super.getView();
    }

    @Override
    public void searchDevice() {
        if (getView() == null) {
            return;
        }
        if (map != null) {
            map.clear();
        } else {
            map = new HashMap<>();
        }
        // Drops the last scan's rows and refreshes the list before new results arrive.
        if (bluetoothDevices != null && bluetoothDevices.size() > 0) {
            bluetoothDevices.clear();
            healthBindDeviceAdapter.notifyDataSetChanged();
        }
        // The scanner and its callback are configured once and reused, so later searches only
        // restart the scan.
        if (mBlueScan == null) {
            mBlueScan = new BlueScan(getView());
            mBlueScan.setScanTime(12000);
            mBlueScan.setScanCallback(new IScanCallback() {
                @Override
                public void beforeScan() {
                    LogUtil.e("开始扫描");
                }

                @Override
                public void scanOneDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                    String deviceName = bluetoothDevice.getName();
                    String deviceAddress = bluetoothDevice.getAddress();
                    LogUtils.e("扫描设备", "扫描到设备--deviceName = " + deviceName + "--deviceAddress = " + deviceAddress);
                    // Duplicates are found by name, not address: two devices reporting the same
                    // name appear once, and devices with a null name collapse to one row because
                    // HashMap accepts a null key.
                    if (map.get(bluetoothDevice.getName()) == null) {
                        map.put(deviceName, deviceAddress);
                        bluetoothDevices.add(bluetoothDevice);
                        healthBindDeviceAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void overScan() {
                    // Runs when the scan ends, whether or not any devices were listed.
                    getView().searchFails();
                }
            });
        }
        mBlueScan.startScanBluetoothDevices();
    }
    @Override
    public void connectDistory() {
        // Clearing the reference makes the next searchDevice build and configure a new scanner.
        if (mBlueScan != null) {
            mBlueScan.realse();
            mBlueScan = null;
        }
    }
}
