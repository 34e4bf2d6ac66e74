/*
 * Renders one settings row per SheZhiBean. Each row shows the name, shows the value parsed as
 * HTML, and shows an arrow when the isjt flag is set. The row named exactly "局域网开关" instead hides
 * ll_rt and shows a toggle whose initial state comes from the same isjt flag. Toggle changes are
 * forwarded to the listener set through setOnToggleChanged.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.SheZhiBean;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

import java.util.List;

public class DeviceSheZhiAdapter extends BaseQuickAdapter<SheZhiBean,BaseViewHolder> {

    /**
     * Called from the toggle row's callback, so it must be set before that toggle can change.
     */
    private OnToggleChanged onToggleChanged;

    public DeviceSheZhiAdapter(List<SheZhiBean> data) {
        super( R.layout.item_shezhi, data );

    }

    @Override
    protected void convert(final BaseViewHolder helper, SheZhiBean item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_sz, TextUtils.isEmpty(item.getSz())?" ": Html.fromHtml(item.getSz()));
        if(item.isIsjt()){
            helper.setVisible( R.id.iv_jt,true );

        }else {
            helper.setVisible( R.id.iv_jt,false );

        }
        // Matches by the exact display name. Other rows restore ll_rt and hide the toggle in the
        // else branch, which recycled views need because a view may have shown the toggle row
        // before.
        if(item.getName().equals("局域网开关")){
            helper.setVisible( R.id.ll_rt,false )
                    .setVisible( R.id.swichJyw,true ) ;
            SwitchViewSuper su= (SwitchViewSuper) helper.getView( R.id.swichJyw );
            if(item.isIsjt()){
                su.setToggleOn();
            }else {
                su.setToggleOff();
            }

            // A new callback is attached on every bind. It forwards the toggle state unchanged.
            su.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
                @Override
                public void onToggle(boolean on) {
                    onToggleChanged.onToggle( on );
                }
            } );
        }else {
            helper.setVisible( R.id.ll_rt,true )
                    .setVisible( R.id.swichJyw,false ) ;

        }



    }

    public OnToggleChanged getOnToggleChanged() {
        return onToggleChanged;
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.onToggleChanged = onToggleChanged;
    }

    public interface OnToggleChanged{
        void onToggle(boolean  on);
    }

}
