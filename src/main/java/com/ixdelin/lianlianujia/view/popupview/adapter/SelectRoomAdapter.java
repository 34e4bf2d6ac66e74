/*
 * Adapter that binds each RoomDB entry into an item_product_list row by writing its name into
 * tv_name. The constructor's list is handed to BaseQuickAdapter as the data to show.
 */
package com.ixdelin.lianlianujia.view.popupview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.RoomDB;

import java.util.List;

public class SelectRoomAdapter extends BaseQuickAdapter<RoomDB, BaseViewHolder> {
    public SelectRoomAdapter(List<RoomDB> dates) {
        super(R.layout.item_product_list, dates);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomDB db) {
        baseViewHolder.setText(R.id.tv_name,db.getName());
    }
}
