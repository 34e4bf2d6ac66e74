/*
 * Binds selectable products into rows showing an icon, a name and a bind field.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.ProductModel;

import java.util.List;

/**
 * HealthProSelectAdapter
 */
public class HealthProSelectAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {


    public HealthProSelectAdapter(List<ProductModel> datas) {
        super(R.layout.item_health_product_select, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_name, item.getName());

        // Only type 0 shows its MAC in the bind field. Other types get an empty string rather than
        // being skipped, because a recycled row view would otherwise keep the MAC of a previous
        // product.
        if (item.getType() == 0) {
            helper.setText(R.id.tv_bind, item.getMac());
        } else {
            helper.setText(R.id.tv_bind, "");
        }
    }
}
