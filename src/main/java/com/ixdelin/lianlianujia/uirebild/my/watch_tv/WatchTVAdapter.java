/*
 * Binds each TVBean to item_watch_tv, showing its icon resource and its name. If the stored icon
 * id no longer resolves, it falls back to the ic_cctv1 image, and an empty or null name is shown
 * as empty text.
 */
package com.ixdelin.lianlianujia.uirebild.my.watch_tv;

import android.content.res.Resources;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.List;

public class WatchTVAdapter extends BaseQuickAdapter<TVBean, BaseViewHolder> {

    public WatchTVAdapter(List<TVBean> tvBeanList) {
        super(R.layout.item_watch_tv, tvBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TVBean item) {
        try {
           helper.setImageResource(R.id.iv_img, item.getSrc());
        }catch (Resources.NotFoundException e){
            helper.setImageResource(R.id.iv_img,R.mipmap.ic_cctv1);
        }
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
    }
}
