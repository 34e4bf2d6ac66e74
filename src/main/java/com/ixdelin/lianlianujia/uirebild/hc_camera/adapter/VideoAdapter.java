/*
 * Lists video files with a fixed video icon and a name, reusing the picture row layout, and in
 * edit mode each row's checkbox mirrors the bean's selection flag and updates it.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.VideoBean;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public VideoAdapter(List<VideoBean> data) {
        super(R.layout.itme_picture_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        // Every row gets the same mipmap icon, and no thumbnail is drawn from the file.
        helper.setImageResource(R.id.img,R.mipmap.video);
        helper.setText(R.id.tvName,item.getName());
        if(item.isEdit()){
            helper.setVisible(R.id.checkBox,true);
        }else {
            helper.setVisible(R.id.checkBox,false);
        }
        // Detaching the old listener before setChecked keeps a recycled view from writing this
        // item's stored state into the item it showed earlier.
        helper.setOnCheckedChangeListener(R.id.checkBox, null);
        if(item.isSelection()){
            helper.setChecked(R.id.checkBox,true);
        }else {
            helper.setChecked(R.id.checkBox,false);
        }
        // Only taps made after binding reach this listener, so the bean's selection flag follows
        // the user's choice.
        helper.setOnCheckedChangeListener(R.id.checkBox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelection(isChecked);
            }
        });
    }
}
