/*
 * Lists Bluetooth devices with name and hardware address and always hides the tips text. setList
 * replaces the data and removeAll empties it.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.ArrayList;
import java.util.List;

public class XinWenBleAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    public XinWenBleAdapter(List<BluetoothDevice> data) {
        super(R.layout.item_device_firmwareupgrade, data);
    }

    /**
     * The data the adapter shows (at first the list given to the constructor); setList replaces it
     * and removeAll clears it.
     */
    private List<BluetoothDevice> list = getData();


    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_room, item.getAddress());
        // tv_tips is hidden for every row.
        helper.setVisible(R.id.tv_tips,false);

    }

    /**
     * Keeps its own reference to the same list that setNewData shows, so removeAll clears what is
     * on screen.
     */
    public void setList(List<BluetoothDevice> list) {
        this.list = list;
        setNewData(list);
    }

    public void removeAll() {
        // Clears in place, which also empties the list object the caller passed in.
        list.clear();
        notifyDataSetChanged();
    }
}
