/*
 * Renders InfraredBean items into item_hw_device2 rows, loading each icon with Glide from the
 * item's image address and showing getChinese() as the name.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class HWDeviceListAdapter extends BaseQuickAdapter<InfraredBean, BaseViewHolder> {

    /**
     * Held weakly so the adapter alone does not keep the context reachable; convert reads it back
     * on every bind.
     */
    private WeakReference<Context> weakReference;

    public HWDeviceListAdapter(Context context, List<InfraredBean> datas) {
        super(R.layout.item_hw_device2, datas);
        weakReference = new WeakReference<>(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfraredBean item) {
        // Glide loads asynchronously, so the recycled ImageView is filled after convert returns.
        Glide.with(weakReference.get()).load(item.getImgAddress()).into(((ImageView) helper.getView(R.id.iv_icon)));
        helper.setText(R.id.tv_name, item.getChinese());
    }
}
