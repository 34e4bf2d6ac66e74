/*
 * Lists room names and marks exactly one row with the iv_img indicator. That is row 0 by default,
 * or the row given to setSelected, which rebinds every row.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.List;

/**
 * 选择房间Adapter
 */
public class SelecteRoomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Negative means no choice yet, so the first row gets the mark.
     */
    private int selectedPosition = -1;

    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public SelecteRoomAdapter(List<String> list) {
        super(R.layout.new_item_room_selectes, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // Each branch shows or hides the image, so recycled rows do not keep a stale mark.
        if (selectedPosition < 0) {
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.iv_img, true);

            } else {
                helper.setVisible(R.id.iv_img, false);
            }
        } else {
            if (helper.getAdapterPosition() == selectedPosition) {

                helper.setVisible(R.id.iv_img, true);
            } else {
                helper.setVisible(R.id.iv_img, false);
            }
        }
    }
}
