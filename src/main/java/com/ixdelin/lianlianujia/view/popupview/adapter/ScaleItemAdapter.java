/*
 * Adapter built on BaseQuickAdapter that inflates item_scale3 for each ScaleItemBean and writes
 * only its name into tv_name. The constructor's list is handed to the base class as the data.
 */
package com.ixdelin.lianlianujia.view.popupview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.ScaleItemBean;

import java.util.List;

public class ScaleItemAdapter extends BaseQuickAdapter<ScaleItemBean, BaseViewHolder> {
    public ScaleItemAdapter(List<ScaleItemBean> dates) {
        super(R.layout.item_scale3, dates);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScaleItemBean unit) {
        baseViewHolder.setText(R.id.tv_name,unit.getName());
    }
}
