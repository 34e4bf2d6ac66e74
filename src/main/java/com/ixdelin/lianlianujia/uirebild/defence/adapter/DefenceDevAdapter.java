/*
 * Binds DeviceDB records to rows of a draggable list, one row per record. convert picks an icon
 * and a state label from the record's subset type code and from the one sensor field that code
 * uses, then fills in the device and room names. The Context given to the constructor is kept only
 * to look up string resources for the state label.
 */
package com.ixdelin.lianlianujia.uirebild.defence.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;

import java.util.List;

public class DefenceDevAdapter extends BaseItemDraggableAdapter<DeviceDB, BaseViewHolder> {

    /**
     * Used only to resolve the state label strings in convert.
     */
    private Context context;

    /**
     * Each row is inflated from iten_new_defence_dev, and the list passed in becomes the adapter's
     * data.
     */
    public DefenceDevAdapter(Context context, List<DeviceDB> data) {
        super(R.layout.iten_new_defence_dev,data);
        this.context = context;
    }


    /**
     * Called for every row as it is bound, including rows whose views are being reused for another
     * record.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceDB item) {
        // The switch below needs a non-null code, because switching on a null String throws
        // NullPointerException.
        String subsetType = item.getSubsetType();
        // Only these five codes set the icon and the state text. Any other code leaves both views
        // empty.
        helper.setImageBitmap(R.id.ivDevImg, null);
        helper.setText(R.id.tvDevState, "");
        switch (subsetType) {
            case "160":
                helper.setImageResource(R.id.ivDevImg, R.mipmap.new_menci);
                // A null magnet leaves the state text empty. Only the exact string "1" picks
                // devicemessage_km, and any other value picks devicemessage_gm.
                if (item.getMagnet() != null) {
                    if (item.getMagnet().equals("1")) {
                        helper.setText(R.id.tvDevState,context.getResources().getString(R.string.devicemessage_km));
                    }else {
                        helper.setText(R.id.tvDevState,context.getResources().getString(R.string.devicemessage_gm));
                    }
                }
                break;
            // This case and the three after it share one rule: "1" shows devicemessage_bj, any
            // other non-null value shows linkageactionperforms_zc, and null leaves the text empty.
            // For example, a motion value of "0" shows linkageactionperforms_zc.
            case "168":
                helper.setImageResource(R.id.ivDevImg, R.mipmap.new_rentihongwai);
                if (item.getMotion() != null) {
                    if (item.getMotion().equals("1")) {
                        helper.setText(R.id.tvDevState,context.getResources().getString(R.string.devicemessage_bj));
                    }else {
                        helper.setText(R.id.tvDevState,context.getResources().getString(R.string.linkageactionperforms_zc));
                    }
                }
                break;
            case "164":
                helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yanwubaojin);
                if (item.getSmoke() != null) {
                    if (item.getSmoke().equals("1")) {
                        helper.setText(R.id.tvDevState,context.getResources().getString(R.string.devicemessage_bj));
                    }else {
                        helper.setText(R.id.tvDevState,context.getResources().getString(R.string.linkageactionperforms_zc));
                    }
                }
                break;
            case "173":
                helper.setImageResource(R.id.ivDevImg, R.mipmap.new_ranqibaojin);
                if (item.getNatgas() != null) {
                    if (item.getNatgas().equals("1")) {
                        helper.setText(R.id.tvDevState,context.getResources().getString(R.string.devicemessage_bj));
                    }else {
                        helper.setText(R.id.tvDevState,context.getResources().getString(R.string.linkageactionperforms_zc));
                    }
                }
                break;
            case "171":
                helper.setImageResource(R.id.ivDevImg, R.mipmap.new_shuiqinbaojin);
                if (item.getWeather() != null) {
                    if (item.getWeather().equals("1")) {
                        helper.setText(R.id.tvDevState,context.getResources().getString(R.string.devicemessage_bj));
                    }else {
                        helper.setText(R.id.tvDevState,context.getResources().getString(R.string.linkageactionperforms_zc));
                    }
                }
                break;
        }

        // Name and room are set for every record, whatever its code.
        helper.setText(R.id.tvDevName,item.getSubsetName());
        helper.setText(R.id.tvRoom,item.getRoomName());
    }
}
