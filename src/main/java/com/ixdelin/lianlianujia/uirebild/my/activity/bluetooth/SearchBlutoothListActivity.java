/*
 * Shows a list of Bluetooth devices found by a scan and opens a control screen for the one tapped.
 * initView builds the broadcast filter and the list, setListener hooks BleUtil's scan callbacks
 * and row taps, then initBle checks the adapter state and shows a location-permission popup.
 * Scanning and receiver registration start either from that popup, when Util.requestLBEPermissions
 * returns false, or from onPermissionsGranted. onDestroy unregisters the receiver and tells
 * BleUtil to disconnect.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.bluetooth.BleUtil;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.BluetoothUtil;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.Util;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 蓝牙列表
 */
public class SearchBlutoothListActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code given to the app-settings dialog shown when permissions are denied.
     */
    private final int BLUE_CODE = 10010;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    private BluetoothSearth2ListAdapter bluetoothSearth2ListAdapter;
    private List<BluetoothDevice> bluetoothDevices;
    /**
     * Actions BleUtil's receiver is registered for; built in initView and used only when a scan
     * starts.
     */
    IntentFilter filter;

    @Override
    protected void initView(Intent savedInstanceState) {
        filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        tvTitle.setText("扫描设备");
        // The adapter is given this same list object, so a row appears by adding to the list and
        // notifying the adapter.
        bluetoothDevices = new ArrayList<>();
        bluetoothSearth2ListAdapter = new BluetoothSearth2ListAdapter(bluetoothDevices);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(bluetoothSearth2ListAdapter);
        // setListener runs before initBle so the BleUtil listener and row clicks are in place
        // before any scan can start.
        setListener();
        initBle();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_ble_list;
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }


    private void setListener() {
        // BleUtil is reached through getInstance, so this screen's context and listener are set on
        // one shared object.
        BleUtil.getInstance().setContext(this);
        BleUtil.getInstance().setBTUtilListener(new BleUtil.BTUtilListener() {
            @Override
            public void onLeScanStart() {
                // Scan start shows the refresh indicator and scan stop hides it.
                showRefreshView("", false);
            }

            @Override
            public void onLeScanStop() {
                dismissRefreshView();
            }

            @Override
            public void onLeScanDevices(BluetoothDevice bluetoothDevice) {
                LogUtil.e("扫描蓝牙", bluetoothDevice.getAddress());
                if (bluetoothDevices == null) {
                    bluetoothDevices = new ArrayList<>();
                }
                // Each reported device is appended as is, so a device reported twice is listed
                // twice; only the new last row is notified, e.g. the fourth device is inserted at
                // position 3.
                bluetoothDevices.add(bluetoothDevice);
                bluetoothSearth2ListAdapter.notifyItemInserted(bluetoothDevices.size() - 1);
            }
        });
        bluetoothSearth2ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // BluetoothDevice is Parcelable, so the tapped device is passed whole to
                // BluetoothControl2Activity under the key "bluetooth"; position indexes the same
                // list the adapter shows.
                bundle.putParcelable("bluetooth", bluetoothDevices.get(position));
                IntentUtils.AtoBactivity(SearchBlutoothListActivity.this, BluetoothControl2Activity.class, bundle);

            }
        });

        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh starts no new scan; it only clears the spinner 2000 ms later
                // through the handler field.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swr.setRefreshing(false);
                    }
                }, 2000);
            }
        });

    }

    private void initBle() {
        boolean canBleUse = BluetoothUtil.isBluetoothAvailable();
        // Without a usable Bluetooth adapter the screen shows a toast and stops here, so no scan
        // starts.
        if (!canBleUse) {
            ToastUtils.showToast(getResources().getString(R.string.tips_open_ble));
            return;
        }
        boolean bleOnUse = BluetoothUtil.isBluetoothEnabled();
        if (!bleOnUse) {
            // When Bluetooth is off it is only switched on; no popup or scan follows on this path.
            BluetoothUtil.openBluetooth();
        } else {
            PositionConfirmPopup popup1_ = new PositionConfirmPopup(this);
            popup1_.setTitele(getString(R.string.loaction_permission));
            popup1_.setPosition(0);
            popup1_.showPopupWindow();
            popup1_.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int position) {
                    //开始扫描蓝牙
                    if (!Util.requestLBEPermissions(SearchBlutoothListActivity.this)) {
                        // The scan and receiver registration run together, and only when
                        // requestLBEPermissions returns false; if it returns true, nothing starts
                        // here.
                        BleUtil.getInstance().scanLeDevice(true);
                        registerReceiver(BleUtil.getInstance().mReceiver, filter);
                    }
                }
            });

        }
    }



    /**
     * EasyPermissions calls this after the requested permissions are granted; it starts the same
     * scan and registration as the popup path.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //开始扫描蓝牙
        BleUtil.getInstance().scanLeDevice(true);
        registerReceiver(BleUtil.getInstance().mReceiver, filter);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial, shows a dialog that sends the user to the app's system settings, tagged with
        // BLUE_CODE.
        new AppSettingsDialog.Builder(this, getResources().getString(R.string.loaction_permission))
                .setTitle(getResources().getString(R.string.apply_for_permission))
                .setPositiveButton(getResources().getString(R.string.product_permission_qr))
                .setNegativeButton(getResources().getString(R.string.product_permission_qx), null)
                .setRequestCode(BLUE_CODE)
                .build()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the raw result to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onDestroy() {

        // unregisterReceiver throws if the receiver was never registered, as when no scan was
        // started, so the exception is caught and only printed.
        try {
            unregisterReceiver(BleUtil.getInstance().mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        BleUtil.getInstance().disConnGatt();
    }
}
