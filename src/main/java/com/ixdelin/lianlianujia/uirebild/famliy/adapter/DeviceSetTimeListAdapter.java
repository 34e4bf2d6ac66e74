/*
 * Shows one row per timer, each row held as a list of bytes laid out as the field comment below
 * describes. convert sets the enable switch, the on/off label, the time and the weekday names. A
 * tap on the switch reports the row position and 1 or 0 to the listener given to
 * setOnSwichLisenter. That listener must be set before any switch is tapped.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.view.View;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * des:下发定时开关
 */
public class DeviceSetTimeListAdapter extends BaseQuickAdapter<List<Byte>, BaseViewHolder> {
    /**
     * Weekday names ordered by bit position, with index 0 for Sunday. They are read once, when the
     * class loads, from the application context.
     */
    public static String[] weeknum = { MyApp.getAppContext().getString( R.string.sunday )
            , MyApp.getAppContext().getString( R.string.alarmlistadapter_monday )
            ,MyApp.getAppContext().getString( R.string.alarmlistadapter_tuesday )
            ,MyApp.getAppContext().getString( R.string.alarmlistadapter_wednesday )
            ,MyApp.getAppContext().getString( R.string.alarmlistadapter_hursday )
            ,MyApp.getAppContext().getString( R.string.alarmlistadapter_friday )
            , MyApp.getAppContext().getString( R.string.alarmlistadapter_saturday )};

    // 每项6字节: 0 分组, 1 是否启用, 2 开(1)/关, 3 星期位图(位0为周日), 4 小时, 5 分钟

    public DeviceSetTimeListAdapter(List<List<Byte>> data) {
        super( R.layout.item_device_set_time, data );
    }

    @Override
    protected void convert(final BaseViewHolder helper, final List<Byte> items) {
        byte group = items.get( 0 );
        Switch sw = helper.getView( R.id.swich );
        // Fields 1, 2, 4 and 5 are read only when the list has exactly six bytes. A shorter list
        // shows the switch off and the "off" label, and it leaves tv_time as it was.
        if(items.size()==6&&items.get( 1 )==1){
            sw.setChecked( true );
        }else {
            sw.setChecked( false );
        }
        if(items.size()==6&&items.get( 2 )==1){
            helper.setText( R.id.tv_state,MyApp.getAppContext().getString(R.string.linkageactionperforms_k) );

        }else {
            helper.setText( R.id.tv_state,MyApp.getAppContext().getString(R.string.linkageactionperforms_g) );

        }
        if(items.size()==6){
            // Only the minute is padded, so hour 8 and minute 5 show as "8:05". The cast gives
            // both branches of the conditional one common type.
            helper.setText( R.id.tv_time,items.get( 4 )+":"+(items.get( 5 )<10? "0" +items.get( 5 ):(Serializable) items.get( 5 )));

        }
        // The listener is rebuilt on each bind so it captures this holder. The Switch has already
        // toggled when onClick runs, so isChecked gives the new state. getAdapterPosition gives
        // the row's current position.
        sw.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sw.isChecked()){
                    onSwichLisenter.swich(helper.getAdapterPosition(),1);
                }else {
                    onSwichLisenter.swich(helper.getAdapterPosition(),0);

                }
            }
        } );
        // A negative byte has bit 7 set. The week text is cleared and the method returns before
        // the weekdays are decoded.
        if(items.get( 3 )<0){
            helper.setText( R.id.tv_week,"" );
            return;
        }
        // Arrays.toString of one byte gives text such as "[5]". The two splits strip the brackets
        // and leave the decimal value, 5. Negative values returned above, so arg lies in 0..127.
        int arg=Integer.parseInt( Arrays.toString( new byte[]{items.get( 3 )} ).split( "\\[" )[1].split( "\\]" )[0] );
        // 二进制位反转后，第i位为1表示星期i
        String str = Integer.toBinaryString( arg );
        char charArray[] = str.toCharArray();
        char newArray[] = new char[charArray.length];
        // Reverses the binary string so that index i holds bit i. For example, 6 gives "110",
        // which reverses to "011", so bits 1 and 2 are set and the text is Monday followed by
        // Tuesday. Because arg is at most 127 the string has at most seven characters, which keeps
        // weeknum[i] in range, and 0 gives "0" and an empty week text.
        for(int i = 0 ; i < charArray.length ; i++){
            newArray[charArray.length-i-1] = charArray[i];
        }
        StringBuilder stringBuilder=new StringBuilder();
        for(int i=0;i<charArray.length;i++){
            if(newArray[i]=='1'){
                stringBuilder.append( weeknum[i] );
            }
        }
        helper.setText( R.id.tv_week,stringBuilder.toString() );


    }
    /**
     * Null until setOnSwichLisenter is called. A switch tap before then throws at the
     * onSwichLisenter.swich call.
     */
    private  OnSwichLisenter onSwichLisenter;

    public void setOnSwichLisenter(OnSwichLisenter onSwichLisenter) {
        this.onSwichLisenter = onSwichLisenter;
    }

    public interface OnSwichLisenter{
        void swich(int position,int isOpen);
    }
}
