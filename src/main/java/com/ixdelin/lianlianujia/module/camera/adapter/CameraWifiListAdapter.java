/*
 * Shows each network object as one line: ssid, two spaces, signal and a percent sign. optString
 * and optInt turn missing keys into an empty name and 0, giving for example "  0%".
 */
package com.ixdelin.lianlianujia.module.camera.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import org.json.JSONObject;

import java.util.List;

/**
 * The Wi-Fi networks a camera found (its 8212 answer): SSID and signal.
 */
public class CameraWifiListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public CameraWifiListAdapter(Context context, List<JSONObject> data) {
        super(R.layout.itme_multiplexing_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv1, item.optString("ssid") + "  " + item.optInt("signal") + "%");
    }
}
