/*
 * Binds each string of a list to the tvContent text view of an itme_new_category_select row; the
 * list is handed to the base quick adapter as its data.
 */
package com.ixdelin.lianlianujia.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.List;

public class NewCategorySelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
   public NewCategorySelectAdapter(List<String> data) {
        super(R.layout.itme_new_category_select,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvContent,item);
    }
}
