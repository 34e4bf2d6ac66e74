/*
 * Adapter that binds each ValuteBean into an item_status row by writing its name into tv_name. The
 * constructor's list is handed to BaseQuickAdapter as the data to show.
 */
package com.ixdelin.lianlianujia.view.popupview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.ValuteBean;

import java.util.List;

public class StatusAdapter extends BaseQuickAdapter<ValuteBean, BaseViewHolder> {
    public StatusAdapter(List<ValuteBean> dates) {
        super(R.layout.item_status, dates);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ValuteBean valuteBean) {
        baseViewHolder.setText(R.id.tv_name,valuteBean.getName());
    }
}
