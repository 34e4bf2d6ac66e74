/*
 * Shows each string in its list as the tvContent text of an itme_new_speak_discern row.
 * BaseQuickAdapter calls convert once for each row it binds.
 */
package com.ixdelin.lianlianujia.uirebild.speak.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.List;

public class SpeakDiscernAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SpeakDiscernAdapter(List<String> data) {
        super(R.layout.itme_new_speak_discern, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item){
        viewHolder.setText(R.id.tvContent, item);
    }

}
