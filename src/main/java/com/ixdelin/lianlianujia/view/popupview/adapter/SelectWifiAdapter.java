/*
 * Adapter that lists Wi-Fi scan results in item_product_list rows, showing each ScanResult's SSID
 * in tv_name. The constructor's list is handed to BaseQuickAdapter as the data to show.
 */
package com.ixdelin.lianlianujia.view.popupview.adapter;

import android.net.wifi.ScanResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.List;

public class SelectWifiAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {
    public SelectWifiAdapter(List<ScanResult> dates) {
        super(R.layout.item_product_list, dates);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanResult db) {
        baseViewHolder.setText(R.id.tv_name,db.SSID);
    }
}
