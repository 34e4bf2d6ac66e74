/*
 * Adapter over strings for the help list. Each entry gets an itme_new_speak_discern row whose
 * tvContent shows its text, in list order.
 */
package com.ixdelin.lianlianujia.uirebild.speak.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.List;

/**
 * The example commands of the voice help, one per row.
 */
public class SpeakHelpAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SpeakHelpAdapter(List<String> data) {
        super(R.layout.itme_new_speak_discern, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        viewHolder.setText(R.id.tvContent, item);
    }
}
