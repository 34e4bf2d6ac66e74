/*
 * Renders each curtain entry as a tile in item_devices_2. Type 0 picks a close icon and type 1 an
 * open icon, each in its pressed variant when the state flag is set. The name always goes into
 * tv_name.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.CurtainBean;

import java.util.List;

public class CurtainAdapter extends BaseQuickAdapter<CurtainBean, BaseViewHolder> {
    public CurtainAdapter(List<CurtainBean> data) {
        super(R.layout.item_devices_2, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final CurtainBean item) {
        // Any type other than 0 or 1 matches no case and leaves iv_product untouched, so a
        // recycled row keeps the icon of whatever it showed before.
        switch (item.getType()){
            case 0:
                if(item.isState()){
                    helper.setImageResource(R.id.iv_product,R.mipmap.curtain_close_press);
                } else {
                    helper.setImageResource(R.id.iv_product,R.mipmap.curtain_close);
                }
                break;
            case 1:
                if(item.isState()){
                    helper.setImageResource(R.id.iv_product,R.mipmap.curtain_open_press);
                } else {
                    helper.setImageResource(R.id.iv_product,R.mipmap.curtain_open);
                }
                break;
        }

        helper.setText(R.id.tv_name,item.getName());


    }
}
