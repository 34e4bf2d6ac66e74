/*
 * Binds a list of camera device beans to rows whose layout the caller passes in, and writes each
 * device's gid text into the view with id tv1.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.HCCameraDevBean;

import java.util.List;

public class HCCameraListAdapter extends BaseQuickAdapter<HCCameraDevBean, BaseViewHolder> {

    /**
     * The layout passed here must contain a text view with id tv1 for convert to fill.
     */
    public HCCameraListAdapter(int layoutResId, List<HCCameraDevBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HCCameraDevBean item) {
        helper.setText(R.id.tv1,item.getGid());
    }
}
