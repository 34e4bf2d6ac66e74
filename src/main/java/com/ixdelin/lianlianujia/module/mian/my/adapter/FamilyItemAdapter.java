/*
 * Shows each FamilyDB as a row of item_product_list with only the family name filled in.
 */
package com.ixdelin.lianlianujia.module.mian.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;

import java.util.List;

public class FamilyItemAdapter extends BaseQuickAdapter<FamilyDB, BaseViewHolder> {


    /**
     * The list is passed straight to BaseQuickAdapter as its data.
     */
    public FamilyItemAdapter(List<FamilyDB> list) {
        super(R.layout.item_product_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDB item) {
        helper.setText(R.id.tv_name, item.getFamilyName());
    }
}
