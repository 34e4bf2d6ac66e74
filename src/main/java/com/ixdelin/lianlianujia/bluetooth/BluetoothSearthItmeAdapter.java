/*
 * Binds each BluetoothTDevice to a row that shows its name or address and a tick box.
 */
package com.ixdelin.lianlianujia.bluetooth;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.CheckChangeOnLisenter;

import java.util.List;

/**
 * The devices a Bluetooth search found: name (or address) and a tick box whose changes go to the
 * CheckChangeOnLisenter.
 */
public class BluetoothSearthItmeAdapter extends BaseQuickAdapter<BluetoothTDevice, BaseViewHolder> {

    private CheckChangeOnLisenter checkChangeOnLisenter;

    public BluetoothSearthItmeAdapter(List<BluetoothTDevice> data) {
        super(R.layout.item_mesh_search, data);
    }

    public void setCheckChangeOnLisenter(CheckChangeOnLisenter checkChangeOnLisenter) {
        this.checkChangeOnLisenter = checkChangeOnLisenter;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BluetoothTDevice item) {
        String name = item.getBluetoothDevice().getName();
        // A missing name, or the literal text "NULL", shows the address instead.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(name) || name.equals("NULL")
                ? item.getBluetoothDevice().getAddress() : name);
        CheckBox check = helper.getView(R.id.check);
        // The old listener is removed before the tick is restored, so reusing a row does not
        // report a change for the item it showed before.
        check.setOnCheckedChangeListener(null);
        // The tick is not written back here; the CheckChangeOnLisenter must update the item's
        // select flag, or the box reverts the next time the row is bound.
        check.setChecked(item.isSelect());
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkChangeOnLisenter != null) {
                    // The position is read when the tick changes, not when the row is bound, so it
                    // stays right after rows move; it can be NO_POSITION for a row that is being
                    // removed.
                    checkChangeOnLisenter.onChange(helper.getAdapterPosition(), isChecked);
                }
            }
        });
    }
}
