/*
 * Shows weekday labels. The selected state of each label mirrors its item's select flag, so the
 * layout's drawables can mark the chosen days.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.WeekBean;

import java.util.List;

public class WeekAdapter extends BaseQuickAdapter<WeekBean, BaseViewHolder> {
    public WeekAdapter(List<WeekBean> list) {
        super(R.layout.item_week, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekBean item) {
        helper.setText(R.id.tv_name,item.getWeek());
        // Both states are set, so a recycled view does not keep the previous day's selection.
        if(item.isSelect()){
            helper.getView(R.id.tv_name).setSelected(true);
        }else {
            helper.getView(R.id.tv_name).setSelected(false);
        }
    }
}
