/*
 * Shows rooms as rows with a name and an image, where getSrc() is used directly as a drawable
 * resource id.
 */
package com.ixdelin.lianlianujia.module.mian.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.RoomListBean;

import java.util.List;

public class RoomItemAdapter extends BaseQuickAdapter<RoomListBean, BaseViewHolder> {


    public RoomItemAdapter(List<RoomListBean> list) {
        super(R.layout.item_room_list_1, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_img, item.getSrc());
    }
}
