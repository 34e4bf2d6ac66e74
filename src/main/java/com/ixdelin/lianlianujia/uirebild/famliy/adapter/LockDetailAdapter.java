/*
 * Shows lock detail rows as name and value pairs and registers ll_item so taps reach the adapter's
 * item-child click callback. Each row except the battery row ("门锁电量") shows an arrow and the row's
 * image resource.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.LockDeailBean;

import java.util.List;

public class LockDetailAdapter extends BaseQuickAdapter<LockDeailBean,BaseViewHolder> {
    public LockDetailAdapter(List<LockDeailBean> data) {
        super( R.layout.item_lock_detail, data );
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LockDeailBean items) {
        helper.setText(R.id.tv_name,items.getName())
                .setText(R.id.tv_value,items.getValue());
        helper.addOnClickListener( R.id.ll_item );
        // The battery row hides iv_r and skips setting iv_img, so that image view keeps its layout
        // default or the image from a recycled row.
        if(items.getName().equals("门锁电量")){
            helper.setVisible(R.id.iv_r, false);
        }else {
            helper.setVisible(R.id.iv_r, true);
            helper.setImageResource(R.id.iv_img, items.getRes());
        }
    }
}
