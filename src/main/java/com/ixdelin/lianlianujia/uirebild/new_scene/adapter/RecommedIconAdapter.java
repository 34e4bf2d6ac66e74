/*
 * Shows a list of drawable resource ids as icons in test_item_product_icon rows, and hides iv_add
 * on the last row only.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.List;

public class RecommedIconAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {
    private List<Integer> data;

    public RecommedIconAdapter(List<Integer> data) {
        super(R.layout.test_item_product_icon, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_icon,item);
        // Compares against the size of the constructor's list; with four icons, only position 3
        // hides iv_add.
        helper.setGone(R.id.iv_add,helper.getAdapterPosition()==data.size()-1);
    }
}
