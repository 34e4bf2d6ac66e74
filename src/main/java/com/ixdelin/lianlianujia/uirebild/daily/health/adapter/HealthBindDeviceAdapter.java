/*
 * Shows the Bluetooth devices offered for binding. Every row gets the same body-fat-equipment
 * label from the app's string resources, so rows are told apart only by the "Mac:" line carrying
 * each device's address.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.adapter;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;

import java.util.List;

public class HealthBindDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    public HealthBindDeviceAdapter(List<BluetoothDevice> data) {
        super(R.layout.item_health_weight_bind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        helper.setText(R.id.tv_name, MyApp.getAppContext().getString(R.string.body_fat_equipment))
                .setText(R.id.tv_mac, "Mac:" + item.getAddress());
    }

}
