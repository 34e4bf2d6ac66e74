/*
 * Shows one row per FamilyDB record, putting only the family name into tvName of item_new_family.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;

import java.util.List;

public class FamilyItemAdapter extends BaseQuickAdapter<FamilyDB,BaseViewHolder> {
    public FamilyItemAdapter(List<FamilyDB> data) {
        super(R.layout.item_new_family, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDB item) {
        helper.setText(R.id.tvName,item.getFamilyName());


    }
}
