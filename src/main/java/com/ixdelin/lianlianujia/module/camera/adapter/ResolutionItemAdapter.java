/*
 * Shows each ParameterBean's name as one row of a list of camera resolutions; the list given to
 * the constructor becomes the adapter's data.
 */
package com.ixdelin.lianlianujia.module.camera.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.entry.ParameterBean;

import java.util.List;

/**
 * The resolutions a camera can stream.
 */
public class ResolutionItemAdapter extends BaseQuickAdapter<ParameterBean, BaseViewHolder> {

    public ResolutionItemAdapter(List<ParameterBean> data) {
        // Every row inflates the same layout, and its tv1 holds the text.
        super(R.layout.itme_multiplexing_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParameterBean item) {
        // Runs whenever a row is bound or reused, so tv1 is set each time and replaces a recycled
        // row's old text.
        helper.setText(R.id.tv1, item.getName());
    }
}
