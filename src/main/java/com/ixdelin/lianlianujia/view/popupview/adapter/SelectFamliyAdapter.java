/*
 * Adapter that binds each FamilyDB entry into an item_product_list row by writing its family name
 * into tv_name. The constructor's list is handed to BaseQuickAdapter as the data to show.
 */
package com.ixdelin.lianlianujia.view.popupview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;

import java.util.List;

public class SelectFamliyAdapter extends BaseQuickAdapter<FamilyDB, BaseViewHolder> {
    public SelectFamliyAdapter(List<FamilyDB> dates) {
        super(R.layout.item_product_list, dates);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FamilyDB db) {
        baseViewHolder.setText(R.id.tv_name,db.getFamilyName());
    }
}
