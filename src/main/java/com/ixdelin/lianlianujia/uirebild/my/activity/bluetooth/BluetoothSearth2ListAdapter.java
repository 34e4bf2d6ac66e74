/*
 * Lists found BLE devices with BaseQuickAdapter, binding each BluetoothDevice into an
 * item_mesh_search3 row that shows its name and address.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.CheckChangeOnLisenter;

import java.util.List;

public class BluetoothSearth2ListAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {


    private CheckChangeOnLisenter checkChangeOnLisenter;

    public BluetoothSearth2ListAdapter(List<BluetoothDevice> data) {
        super(R.layout.item_mesh_search3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice bluetoothDevice) {
        // A device with no name, or with the literal name "NULL", is shown with the fallback text
        // instead; the address is shown as is.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(bluetoothDevice.getName()) ||
                bluetoothDevice.getName().equals("NULL") ? "未知" : bluetoothDevice.getName())
                .setText(R.id.tv_mac, bluetoothDevice.getAddress());
    }
}
