/*
 * Shows each product as a row with its image resource and name. It registers the purchase button
 * as a child click, so the owner's item-child click listener receives that tap along with the row
 * position.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;

import java.util.List;

public class PurchaseDevAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {


    public PurchaseDevAdapter(List<ProductBean> data) {
        super(R.layout.itme_purchase_dev, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {

        helper.setImageResource(R.id.ivDevImg, item.getRes());
        helper.setText(R.id.tvDevName, item.getName());

        helper.addOnClickListener(R.id.tvPurchase);
    }
}
