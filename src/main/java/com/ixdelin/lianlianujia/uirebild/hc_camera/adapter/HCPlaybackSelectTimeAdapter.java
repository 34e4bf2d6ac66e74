/*
 * Renders a list of hourly playback slots as "HH:00" labels, painting the selected slot in the app
 * theme color and every other slot white.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.PalybackTimeBean;

import java.util.List;

public class HCPlaybackSelectTimeAdapter extends BaseQuickAdapter<PalybackTimeBean, BaseViewHolder> {

    /**
     * Kept so color resources can be resolved each time a row is bound.
     */
    Context context;
    public HCPlaybackSelectTimeAdapter(Context context, List<PalybackTimeBean> data) {
        super(R.layout.itme_hc_playback_time, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PalybackTimeBean item) {
        // Single-digit hours get a leading zero: hour 7 becomes "07:00", while hour 14 becomes
        // "14:00".
        if(item.getHour()<10){
            helper.setText(R.id.tv1,"0"+item.getHour()+":00");
        }else {
            helper.setText(R.id.tv1,item.getHour()+":00");
        }

        // Both branches set the background, so a recycled row never keeps the previous item's
        // highlight.
        if(item.isSelect()){
            helper.setBackgroundColor(R.id.tv1,context.getResources().getColor(R.color.app_zhuti_se));
        }else {
            helper.setBackgroundColor(R.id.tv1,context.getResources().getColor(R.color.white));

        }
    }
}
