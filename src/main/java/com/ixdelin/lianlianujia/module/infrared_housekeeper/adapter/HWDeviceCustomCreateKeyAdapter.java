/*
 * Renders ETKey items into item_hw_add_custom_key rows through the quick adapter's convert
 * callback.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;

import java.util.List;

public class HWDeviceCustomCreateKeyAdapter extends BaseQuickAdapter<ETKey, BaseViewHolder> {

    public HWDeviceCustomCreateKeyAdapter(List<ETKey> datas) {
        super(R.layout.item_hw_add_custom_key, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETKey item) {
        // A GetKey() of 1 marks the add entry; both branches set both views because rows are
        // recycled and would otherwise keep the other case's visibility.
        if (item.GetKey() == 1) {
            helper.setVisible(R.id.tv_add,true).setVisible(R.id.tv_key,false);
        } else {
            helper.setVisible(R.id.tv_add,false).setVisible(R.id.tv_key,true).setText(R.id.tv_key,item.GetName());
        }
    }
}
