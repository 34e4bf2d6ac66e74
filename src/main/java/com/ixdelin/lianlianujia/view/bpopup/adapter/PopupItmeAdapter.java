/*
 * Renders PopupItmeBean rows for the bottom popup with an optional text colour, hiding dividers by
 * comparing each row's type with the last item's type.
 */
package com.ixdelin.lianlianujia.view.bpopup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.bpopup.bean.PopupItmeBean;

import java.util.List;

public class PopupItmeAdapter extends BaseQuickAdapter<PopupItmeBean, BaseViewHolder> {
    private int itmeColour;

    private PopupItmeBean bean;
    public PopupItmeAdapter(List<PopupItmeBean> data,int itmeColour) {
        super(R.layout.itme_popup, data);
        this.itmeColour=itmeColour;
        if(data.size()>0){
            bean=data.get(data.size()-1);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PopupItmeBean item) {
        helper.setText(R.id.tvName, item.getName());
        if(itmeColour!=0){
            helper.setTextColor(R.id.tvName,itmeColour);
        }
        // Empty data leaves bean null and the layout's divider setting. For types [1, 2, 1], rows
        // 0 and 2 hide the divider and row 1 shows it.
        if(bean!=null){
            if(item.getType()==bean.getType()){
                helper.setVisible(R.id.devider,false);

            }else{
                helper.setVisible(R.id.devider,true);
            }
        }
    }
}
