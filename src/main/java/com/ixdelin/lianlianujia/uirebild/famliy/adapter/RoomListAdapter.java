/*
 * Lists rooms as selectable tabs with names cut to four characters. One row at a time is marked
 * selected: the first row until setSelected picks another, which rebinds every row.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.RoomDB;

import java.util.List;

public class RoomListAdapter extends BaseQuickAdapter<RoomDB, BaseViewHolder> {
    /**
     * -1 means nothing has been chosen, in which case row 0 shows as selected.
     */
    private int selectedPosition = -1;
    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    public RoomListAdapter(List<RoomDB> list) {
        super(R.layout.item_fragment_room_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomDB item) {
        // Names longer than four characters are cut, e.g. "Bedroom" becomes "Bedr".
        if (item.getName().length()<=4) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, item.getName().substring(0, 4));

        }
        LinearLayout linearLayout=helper.getView(R.id.ll_item_room);
        // Both branches set true or false, so recycled rows never keep an old highlight.
        if(selectedPosition<0) {
            if (helper.getAdapterPosition() == 0) {
                linearLayout.setSelected(true);

            } else {
                linearLayout.setSelected(false);
            }
        }else {
            if (helper.getAdapterPosition() == selectedPosition) {

                linearLayout.setSelected(true);
            } else {
                linearLayout.setSelected(false);
            }
        }
    }


}
