/*
 * Lists Wi-Fi hotspots taken from a search response, each row showing a fixed wifi icon and the
 * network's SSID, on top of a draggable adapter base.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils._TLV_V_WifiSearchResponse;

import java.util.List;

public class HCWifiConfigAdapter extends BaseItemDraggableAdapter<_TLV_V_WifiSearchResponse._TLV_V_WifiInfo,BaseViewHolder> {

    public HCWifiConfigAdapter(List<_TLV_V_WifiSearchResponse._TLV_V_WifiInfo> data) {
        super(R.layout.itme_multiplexing_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, _TLV_V_WifiSearchResponse._TLV_V_WifiInfo item) {
        helper.setImageResource(R.id.ivImg,R.mipmap.wifi);
        // ssid is read directly as a public field of the hotspot info object.
        helper.setText(R.id.tvName,item.ssid);
    }
}
