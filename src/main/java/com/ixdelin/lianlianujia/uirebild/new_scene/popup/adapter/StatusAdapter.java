/*
 * Renders each ValuteBean as one item_status row whose tv_name text is the bean's name;
 * BaseQuickAdapter supplies row inflation, recycling and click dispatch around this single convert
 * step.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.popup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ValuteBean;

import java.util.List;

public class StatusAdapter extends BaseQuickAdapter<ValuteBean, BaseViewHolder> {
    public StatusAdapter(List<ValuteBean> data) {
        super(R.layout.item_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ValuteBean item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
