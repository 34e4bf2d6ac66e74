/*
 * Binds scanned mesh devices to checkbox rows. Each toggle is reported to the
 * CheckChangeOnLisenter together with the row's adapter position. The listener has to be set
 * before the user can toggle a box, because the callback calls it directly.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEMeshSearchDevice;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.CheckChangeOnLisenter;

import java.util.List;

public class MeshSearchDeviceAdapter extends BaseQuickAdapter<BLEMeshSearchDevice, BaseViewHolder> {
    private CheckChangeOnLisenter checkChangeOnLisenter;

    public void setCheckChangeOnLisenter(CheckChangeOnLisenter checkChangeOnLisenter) {
        this.checkChangeOnLisenter = checkChangeOnLisenter;
    }

    public MeshSearchDeviceAdapter(List<BLEMeshSearchDevice> data) {
        super(R.layout.item_mesh_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BLEMeshSearchDevice item) {
        CheckBox checkBox = helper.getView(R.id.check);
        // The old listener is removed first so that restoring the item's checked state on a
        // recycled row does not fire a change callback.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the box is toggled, not when the row is bound, so it
                // stays correct after items move.
                checkChangeOnLisenter.onChange(helper.getAdapterPosition(), isChecked);
            }
        });
    }

}
