/*
 * Shows each settings-type bean as an icon and a name in the shared itme_multiplexing_2 row
 * layout, taking both the drawable resource id and the label from the bean.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.HCCameraSetTypeBean;

import java.util.List;

public class HCCameraSetTypeAdapter extends BaseQuickAdapter<HCCameraSetTypeBean, BaseViewHolder> {

    public HCCameraSetTypeAdapter(List<HCCameraSetTypeBean> data) {
        super(R.layout.itme_multiplexing_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HCCameraSetTypeBean item) {
        // getImageResId must return a valid drawable resource id, because it goes straight to
        // setImageResource.
        helper.setImageResource(R.id.ivImg,item.getImageResId());
        helper.setText(R.id.tvName,item.getName());
    }
}
