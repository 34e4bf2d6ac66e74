/*
 * Fills each row of the device-sharing list from a DeviceDB record, with icon, name and product
 * name set through DataDBUtils, and exposes two tappable buttons per row.
 */
package com.ixdelin.lianlianujia.uirebild.my.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.utils.DataDBUtils;

import java.util.List;

/**
 * 共享界面的适配器
 */
public class DeviceShareAdapter extends BaseQuickAdapter<DeviceDB, BaseViewHolder> {

    public DeviceShareAdapter(List<DeviceDB> data) {
        super(R.layout.item_device_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDB item) {
        // ivOnline is made invisible on every row, whatever the device's state.
        helper.setVisible(R.id.ivOnline,false);
        DataDBUtils.setImageView(item, (ImageView)helper.getView(R.id.ivDev),(TextView) helper.getView(R.id.tvDevName));
        DataDBUtils.setProductName(item,(TextView) helper.getView(R.id.tvProductName));
        // Taps on tvShare and tvManage go to the adapter's child-click listener, not the row click
        // listener, so the screen tells them apart by view id.
        helper.addOnClickListener(R.id.tvShare)
                .addOnClickListener(R.id.tvManage);
    }
}
