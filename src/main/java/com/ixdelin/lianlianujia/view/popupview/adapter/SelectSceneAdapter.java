/*
 * Adapter that binds each SceneRule into an item_product_list row by writing its ruleName field
 * into tv_name. The constructor's list is handed to BaseQuickAdapter as the data to show.
 */
package com.ixdelin.lianlianujia.view.popupview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.iot.cloud.sdk.bean.SceneRule;

import java.util.List;

public class SelectSceneAdapter extends BaseQuickAdapter<SceneRule, BaseViewHolder> {
    public SelectSceneAdapter(List<SceneRule> dates) {
        super(R.layout.item_product_list, dates);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SceneRule db) {
        baseViewHolder.setText(R.id.tv_name,db.ruleName);
    }
}
