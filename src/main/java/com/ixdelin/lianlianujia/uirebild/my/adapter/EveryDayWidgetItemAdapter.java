/*
 * Binds room list entries to rows that show each entry's name.
 */
package com.ixdelin.lianlianujia.uirebild.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.RoomListBean;

import java.util.List;

public class EveryDayWidgetItemAdapter extends BaseQuickAdapter<RoomListBean, BaseViewHolder> {

    public EveryDayWidgetItemAdapter(List<RoomListBean> data) {
        super(R.layout.item_everyday_list_1, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, RoomListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // The image is set from getSrc, but setGone(..., false) then removes the view from layout,
        // so only the name is shown.
        helper
                .setImageResource(R.id.iv_img,item.getSrc())
                .setGone(R.id.iv_img,false);
    }
}
