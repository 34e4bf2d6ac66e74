/*
 * Lists scanned Bluetooth devices, each with a checkbox, and reports every toggle to a listener.
 * Checked state is stored by device address, so ticks survive row recycling and changes to the
 * list.
 */
package com.ixdelin.lianlianujia.uirebild.my.adapter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.CheckChangeOnLisenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙列表
 */
public class BluetoothSearthListAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    private CheckChangeOnLisenter checkChangeOnLisenter;
    /**
     * Addresses of ticked devices; adding an address already present changes nothing.
     */
    private final Set<String> checkedAddresses = new HashSet<>();

    public BluetoothSearthListAdapter(List<BluetoothDevice> data) {
        super(R.layout.item_mesh_search, data);
    }

    public void setCheckChangeOnLisenter(CheckChangeOnLisenter checkChangeOnLisenter) {
        this.checkChangeOnLisenter = checkChangeOnLisenter;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BluetoothDevice item) {
        // An empty name or the literal text "NULL" shows the address instead.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ||
                item.getName().equals("NULL") ? item.getAddress() : item.getName());
        CheckBox check = helper.getView(R.id.check);
        // The old listener is cleared before setChecked; otherwise restoring a recycled row's
        // state would fire the previous item's callback and change the set.
        check.setOnCheckedChangeListener(null);
        check.setChecked(checkedAddresses.contains(item.getAddress()));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedAddresses.add(item.getAddress());
                } else {
                    checkedAddresses.remove(item.getAddress());
                }
                // checkChangeOnLisenter must be set before the user taps a box; the position is
                // read from the holder at tap time, not at bind time.
                checkChangeOnLisenter.onChange(helper.getAdapterPosition(), isChecked);
            }
        });
    }
}
