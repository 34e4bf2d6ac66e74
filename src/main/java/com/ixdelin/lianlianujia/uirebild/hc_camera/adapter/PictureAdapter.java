/*
 * Shows captured pictures as bitmap thumbnails with names, and in edit mode gives each row a
 * checkbox whose state is read from the bean's selection flag and written back to it.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.PicBean;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<PicBean, BaseViewHolder> {
    public PictureAdapter(List<PicBean> data) {
        super(R.layout.itme_picture_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicBean item) {
        helper.setImageBitmap(R.id.img,((PicBean)item).getBitmap());
        helper.setText(R.id.tvName,item.getName());
        // The checkbox is visible only while the bean is in edit mode, and both branches run so
        // that recycled rows reset.
        if(item.isEdit()){
            helper.setVisible(R.id.checkBox,true);
        }else {
            helper.setVisible(R.id.checkBox,false);
        }
        // Clearing the listener first stops setChecked below from firing the previous binding's
        // listener, which would otherwise overwrite the selection of the item this view showed
        // before.
        helper.setOnCheckedChangeListener(R.id.checkBox, null);
        if(item.isSelection()){
            helper.setChecked(R.id.checkBox,true);
        }else {
            helper.setChecked(R.id.checkBox,false);
        }
        // A fresh listener on each bind writes user toggles into this item only.
        helper.setOnCheckedChangeListener(R.id.checkBox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelection(isChecked);
            }
        });
    }
}
