/*
 * Shows a list of SelectStyleBean rows, each with its text and a selected or unselected mark
 * chosen from the bean's checked flag.
 */
package com.ixdelin.lianlianujia.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.SelectStyleBean;

import java.util.List;

public class NewSelectAdapter extends BaseQuickAdapter<SelectStyleBean, BaseViewHolder> {
    public NewSelectAdapter(List<SelectStyleBean> data) {
        super(R.layout.itme_new_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectStyleBean item) {
        helper.setText(R.id.tvContent, item.getSyle());
        // Both branches set the icon, so a recycled row never keeps the mark of the bean it showed
        // before.
        if (item.isChecked()) {
            helper.setImageResource(R.id.ivSelect, R.mipmap.new_xuanzhong_s);
        } else {
            helper.setImageResource(R.id.ivSelect, R.mipmap.new_xuankuang);
        }
    }
}
