/*
 * Binds each SubDeviceListBean to one RecyclerView row through BaseQuickAdapter. It shows the
 * device name and reads power state, mode, set temperature and room temperature from fixed
 * character positions of the aircontorl hex string. The mode codes it compares against come from
 * AirConstant.mode. Three clickable regions of each row are registered so the hosting screen can
 * react to them through the adapter's child-click callback.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.constant.AirConstant;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.SubDeviceListBean;

import java.util.List;

public class AirConditionAdapter extends BaseQuickAdapter<SubDeviceListBean, BaseViewHolder> {
    /**
     * Used only for the current_temperature format string; the other strings are read through
     * MyApp.getAppContext().
     */
    Context context;
    public AirConditionAdapter(List<SubDeviceListBean> dataBeanList,Context context){
        super(R.layout.itme_new_air_condition,dataBeanList);
        this.context=context;

    }


    @Override
    protected void convert(BaseViewHolder helper, SubDeviceListBean item) {
        helper.setText(R.id.tvRoomName,item.getSubDeviceName());
        String aircontorl = item.getAircontorl();
        // A row without an aircontorl string shows only its name. When the string is present it
        // must be at least 14 characters, with hex digits at indices 10 to 13, or substring or
        // parseInt throws.
        if(!TextUtils.isEmpty(aircontorl)){
            /***
             * 开关状态
             */
            if(aircontorl.substring(4,6).equals("00")){
                // Characters 4 and 5 equal to "00" blank the set temperature, hide the room
                // temperature and mode icon, and label the toggle with the jdplaysetdevice_open
                // string.
                helper.setText(R.id.tvSetTemperature,"--");
                helper.setVisible(R.id.tvSrcTemperature,false);
                helper.setVisible(R.id.ivIcon,false);
                helper.setText(R.id.tvOnOff, MyApp.getAppContext().getString(R.string.jdplaysetdevice_open));

            }else {
                // Characters 10 and 11 are parsed as a base-16 value, so "1A" shows as 26.
                helper.setText(R.id.tvSetTemperature,Integer.parseInt(aircontorl.substring(10,12),16)+"");
                helper.setVisible(R.id.tvSrcTemperature,true);
                helper.setVisible(R.id.ivIcon,true);
                helper.setText(R.id.tvOnOff, MyApp.getAppContext().getString(R.string.jdplaysetdevice_close));
            }
            /***
             * 当前模式图标变化
             * mode{
             *      arefaction = "07",  //除湿
             *      heat = "01",
             *      refrigeration = "02",
             *      ventilate = "00",
             * }
             */
            String mode = aircontorl.substring(8,10);
            // A code that matches none of the four modes leaves ivIcon with whatever image the
            // recycled row last held.
            if(mode.equals(AirConstant.mode.ventilate)){
                helper.setImageResource(R.id.ivIcon,R.mipmap.new_songfeng);

            }else  if(mode.equals(AirConstant.mode.heat)){
                helper.setImageResource(R.id.ivIcon,R.mipmap.new_icon_airhot);

            }else  if(mode.equals(AirConstant.mode.refrigeration)){
                helper.setImageResource(R.id.ivIcon,R.mipmap.new_zhileng);

            }else  if(mode.equals(AirConstant.mode.arefaction)){
                helper.setImageResource(R.id.ivIcon,R.mipmap.new_chushi);

            }

            /***
             * 当前室内温度
             */
            int currentTemperature = Integer.parseInt(aircontorl.substring(12,14),16);
            // Characters 12 and 13 are also read as hex, so "17" gives 23, which is placed into
            // the current_temperature format string.
            helper.setText(R.id.tvCurrentIndoorTemperature,String.format(context.getString(R.string.current_temperature),currentTemperature+""));



        }
        // These are registered on every bind, outside the aircontorl check, so rows without status
        // still report clicks.
        helper.addOnClickListener(R.id.rlSet);
        helper.addOnClickListener(R.id.rlOffOn);
        helper.addOnClickListener(R.id.rlDelete);

    }


}
