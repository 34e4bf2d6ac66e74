/*
 * Shows families in a draggable list, one name per row, and exposes two per-row actions as child
 * clicks.
 */
package com.ixdelin.lianlianujia.module.mian.my.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;

import java.util.List;

public class FamilyShareItemAdapter extends BaseItemDraggableAdapter<FamilyDB, BaseViewHolder> {


    public FamilyShareItemAdapter(List<FamilyDB> list) {
        super(R.layout.item_fshare_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDB item) {
        helper.setText(R.id.tv_name, item.getFamilyName());
        // Registering tv_fx and tv_gl lets the adapter's item-child-click listener receive taps on
        // them, together with the row position.
        helper.addOnClickListener(R.id.tv_fx);
        helper.addOnClickListener(R.id.tv_gl);
    }
}
