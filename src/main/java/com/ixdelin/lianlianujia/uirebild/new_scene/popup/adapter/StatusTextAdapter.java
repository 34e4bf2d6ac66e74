/*
 * Lists plain strings: BaseQuickAdapter inflates one item_status row for each entry of the list
 * given, and convert puts the entry's text into tv_name.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.popup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.List;

/**
 * Shows each plain string in tv_name of the item_status row layout.
 */
public class StatusTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StatusTextAdapter(List<String> data) {
        super(R.layout.item_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
