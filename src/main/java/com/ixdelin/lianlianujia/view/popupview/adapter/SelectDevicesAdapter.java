/*
 * Adapter that binds each DeviceDB entry into an item_product_list row by choosing the text for
 * tv_name. An entry with an empty sub IoT id shows its display name. A sub-device shows the part
 * of its comma-separated subset name that its position id selects (0, 1 or 2), with fixed key
 * labels as fallback when that part is missing.
 */
package com.ixdelin.lianlianujia.view.popupview.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;

import java.util.List;

public class SelectDevicesAdapter extends BaseQuickAdapter<DeviceDB, BaseViewHolder> {
    public SelectDevicesAdapter(List<DeviceDB> dates) {
        super(R.layout.item_product_list, dates);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceDB db) {
        if (TextUtils.isEmpty(db.getSubIotId())) {
            baseViewHolder.setText(R.id.tv_name, db.getDisplayName());
        } else {
            if (db.getPositionid() == 0) {
                // Without a comma the whole subset name is shown, whatever the position.
                if (db.getSubsetName().contains(",")) {
                    baseViewHolder.setText(R.id.tv_name, db.getSubsetName().split(",")[0]);
                } else {
                    baseViewHolder.setText(R.id.tv_name, db.getSubsetName());
                }
            } else if (db.getPositionid() == 1) {
                if (db.getSubsetName().contains(",")) {
                    String[] split = db.getSubsetName().split(",");
                    // String.split drops trailing empty strings, so "A," splits to one part and
                    // falls back to "按键2".
                    if (split.length > 1) {
                        baseViewHolder.setText(R.id.tv_name, split[1]);
                    } else {
                        baseViewHolder.setText(R.id.tv_name, "按键2");
                    }
                } else {
                    baseViewHolder.setText(R.id.tv_name, db.getSubsetName());
                }
            } else if (db.getPositionid() == 2) {
                // Binding writes productId 2 into the entry itself, so showing a position-2 row
                // changes the data object.
                db.setProductId(2);
                if (db.getSubsetName().contains(",")) {
                    String[] split = db.getSubsetName().split(",");
                    // For example, "A,B,C" at position 2 shows "C", while "A,B" shows "按键3".
                    if (split.length > 2) {
                        baseViewHolder.setText(R.id.tv_name, split[2]);
                    } else {
                        baseViewHolder.setText(R.id.tv_name, "按键3");
                    }
                } else {
                    baseViewHolder.setText(R.id.tv_name, db.getSubsetName());
                }
            } else {
                baseViewHolder.setText(R.id.tv_name, db.getSubsetName());
            }
        }
    }

}
