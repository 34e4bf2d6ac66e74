/*
 * Shows connected products, each with an icon, a name and an optional label resource.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;

import java.util.List;

/**
 * 已经接入的产品
 */

public class ProductSelectAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public ProductSelectAdapter(List<ProductBean> list) {
        super(R.layout.new_item_product_select, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        helper.setImageResource(R.id.iv_img, item.getRes())
                .setText(R.id.tv_name, item.getName());
        // getLb is passed as a string resource id. Zero means there is no label, so the text is
        // cleared instead, which keeps a recycled row from keeping an old label.
        if (item.getLb()!=0) {
            helper.setText(R.id.tv_lb, item.getLb());
        } else {
            helper.setText(R.id.tv_lb, "");
        }
    }
}
